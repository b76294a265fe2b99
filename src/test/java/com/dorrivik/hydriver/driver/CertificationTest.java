/*
 * Drives certification (JiamengFra) and my vehicle (MineCarFra) through DriverBase helpers: upload
 * fills a photo slot, and pickCar runs the vehicle picker and returns its result intent. The tests
 * then check the driver record on the server through driver(uid) and the files in server.uploads.
 * A last test walks the city wheel and compares it with FenHongFra's parse of the same bundled
 * JSON.
 */
package com.dorrivik.hydriver.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.CityJsonBean;
import com.dorrivik.hydriver.bean.DataListBean;
import com.dorrivik.hydriver.ui.activity.MainActivity;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.activity.WelcomeActivity;
import com.dorrivik.hydriver.ui.fragment.fra.JiamengFra;
import com.dorrivik.hydriver.ui.fragment.fra.JiamengOkFra;
import com.dorrivik.hydriver.ui.fragment.fra.MineCarFra;
import com.contrarywind.view.WheelView;
import com.dorrivik.hydriver.ui.fragment.main.FenHongFra;
import com.dorrivik.hydriver.utils.GetJsonDataUtil;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Certification, my vehicle, the vehicle picker and the city wheel. */
public class CertificationTest extends DriverBase {


    /** From the home tab's "去认证" card, as a new driver. */
    private NaviActivity openCertification() {
        // Driver 10002 is not yet certified, so the home card reads 去认证.
        loginAs("10002");
        allowPhotosAndLocation();
        MainActivity main = (MainActivity) follow(launch(WelcomeActivity.class, null));
        assertEquals("去认证", text(main, R.id.tvAuth));
        click(main, R.id.cvAuth);
        NaviActivity jm = (NaviActivity) follow(main);
        assertTrue(fragment(jm) instanceof JiamengFra);
        return jm;
    }

    @Test
    public void certificationSendsDocumentsAndVehicleForReview() throws Exception {
        NaviActivity jm = openCertification();
        // All seven photo slots must be filled for the submit to get through the checks.
        for (int id : new int[]{R.id.imZheng, R.id.imFan, R.id.imJiashi1, R.id.imJiashi2,
                R.id.imXingshi1, R.id.imXingshi2, R.id.imNianshen1}) {
            upload(jm, id);
        }
        // These picker choices lead to carCate2 "21" and carCateName2 "4.2米厢货", as asserted below.
        pickCar(jm, R.id.llAddCar, 1, 0, 0);
        type(jm, R.id.etNum, "京B12345");
        // The date typed into tvJiashiTime ends up as zhengInfo.jiaDate on the record.
        type(jm, R.id.tvJiashiTime, "2031-05-01");
        click(jm, R.id.tvSubmit);

        NaviActivity ok = (NaviActivity) follow(jm);
        assertTrue(fragment(ok) instanceof JiamengOkFra);
        assertTrue(jm.isFinishing());
        JsonObject d = driver("10002");
        // status goes from "0" (the value the refusal test still sees) to "1".
        assertEquals("1", d.get("status").getAsString());
        assertEquals("21", d.get("carCate2").getAsString());
        assertEquals("4.2米厢货", d.get("carCateName2").getAsString());
        assertEquals("京B12345", d.get("plateNo").getAsString());
        assertEquals("[\"厢式\"]", d.get("chex").toString());
        assertEquals("2031-05-01", d.getAsJsonObject("zhengInfo").get("jiaDate").getAsString());
        // the photos the driver picked, kept by the server
        String front = d.getAsJsonArray("idcardImgs").get(0).getAsString();
        // Server upload keys are file names: a URL ending "/a.jpg" is looked up as "a.jpg".
        assertTrue(server.uploads.containsKey(front.substring(front.lastIndexOf('/') + 1)));
        click(ok, R.id.tvLook);
        assertTrue(ok.isFinishing());
    }

    @Test
    public void certificationRefusesAMissingIdOrLicencePhoto() throws Exception {
        NaviActivity jm = openCertification();
        upload(jm, R.id.imZheng);
        // Only one of the two identity photos is present, so submit is refused with the
        // identity-photo toast.
        click(jm, R.id.tvSubmit);
        assertEquals("请完善身份证照片", toast());

        upload(jm, R.id.imFan);
        pickCar(jm, R.id.llAddCar, 0, 0);
        type(jm, R.id.etNum, "京B12345");
        upload(jm, R.id.imJiashi1);
        drain(jm);
        // The identity photos are now complete but only one of the licence photos is present, so
        // the next check refuses.
        click(jm, R.id.tvSubmit);
        assertEquals("请完善驾驶证", toast());

        assertNull(shadowOf(jm).getNextStartedActivity());
        // Neither refusal opened a screen, and the record's status is still "0".
        assertEquals("0", driver("10002").get("status").getAsString());
    }

    @Test
    public void myVehicleShowsTheCarOnFileAndSavesTheChanges() throws Exception {
        loginAs("10001");
        allowPhotosAndLocation();
        NaviActivity car = open(MineCarFra.class, null);
        assertEquals("小面包车", text(car, R.id.tvTitle));
        // The screen starts from the record on file: type 小面包车, plate prefix 京 and a 厢式 tag.
        assertEquals("京", text(car, R.id.tv1));
        assertTrue(texts(car.findViewById(R.id.tag)).contains("厢式"));

        type(car, R.id.etNum, "京A54321");
        for (int id : new int[]{R.id.imJiashi1, R.id.imJiashi2, R.id.imXingshi1, R.id.imXingshi2, R.id.imNianshen1}) {
            upload(car, id);
        }
        // With these choices 平板 is added beside 厢式, and the record's carChang becomes "2.4".
        pickCar(car, R.id.tvEdit, -1, -1, 1);
        click(car, R.id.tvSubmit);

        assertTrue(fragment((NaviActivity) follow(car)) instanceof JiamengOkFra);
        JsonObject d = driver("10001");
        assertEquals("京A54321", d.get("plateNo").getAsString());
        assertEquals("[\"厢式\",\"平板\"]", d.get("chex").toString());
        assertEquals("2.4", d.get("carChang").getAsString());
        assertFalse(d.get("nianImgs").getAsString().isEmpty());
        // the expiry dates on file stay as they were
        assertEquals("2030-01-01", d.getAsJsonObject("zhengInfo").get("jiaDate").getAsString());
    }

    @Test
    public void aVehicleSavedWithoutTheCarEditorKeepsItsOwnBoxSize() throws Exception {
        loginAs("10001");
        allowPhotosAndLocation();
        // The box length on file is changed before opening, so the screen's value comes from the
        // record.
        driver("10001").addProperty("carChang", "2.6");
        NaviActivity car = open(MineCarFra.class, null);
        assertEquals("2.6", text(car, R.id.tvChang));
        for (int id : new int[]{R.id.imJiashi1, R.id.imJiashi2, R.id.imXingshi1, R.id.imXingshi2, R.id.imNianshen1}) {
            upload(car, id);
        }
        click(car, R.id.tvSubmit);
        // With no picker run, saving keeps the record's own carChang.
        assertEquals("2.6", driver("10001").get("carChang").getAsString());
    }

    @Test
    public void thePickerReturnsTheChosenTypeToTheScreenThatAskedForIt() {
        loginAs("10001");
        allowPhotosAndLocation();
        NaviActivity car = open(MineCarFra.class, null);

        // confirmed as preselected from the car on file
        Intent same = pickCar(car, R.id.tvEdit, -1, -1);
        // Confirming without changes returns the car on file, cateId2 "11".
        assertEquals("11", same.getStringExtra("cateId2"));
        assertEquals("小面包车", ((DataListBean) same.getSerializableExtra("carBean")).name);

        // Choices 3, 0, 3 give cateId "4", cateId2 "41" and tags 厢式 and 冷藏, and the screen's
        // title, length and tags update to match.
        Intent other = pickCar(car, R.id.tvEdit, 3, 0, 3);
        assertEquals("4", other.getStringExtra("cateId"));
        assertEquals("41", other.getStringExtra("cateId2"));
        assertEquals(Arrays.asList("厢式", "冷藏"), other.getSerializableExtra("chex"));
        assertEquals("9.6米厢货", text(car, R.id.tvTitle));
        assertEquals("9.6", text(car, R.id.tvChang));
        assertTrue(texts(car.findViewById(R.id.tag)).contains("冷藏"));
    }

    @Test
    public void theCityWheelOffersTheProvincesAndCitiesThatShipWithTheApp() {
        loginAs("10001");
        allowPhotosAndLocation();
        NaviActivity car = open(MineCarFra.class, null);
        drain(car);
        click(car, R.id.tvEdit);
        NaviActivity edit = (NaviActivity) follow(car);
        click(edit, R.id.llSite);

        WheelView provinces = (WheelView) find(edit, R.id.picker1);
        // The bundled data has six provinces.
        assertEquals(6, provinces.getAdapter().getItemsCount());
        // Four clicks step the province wheel to 广东省, index 4 in the parsed list, whose first city
        // is 广州市.
        for (int i = 0; i < 4; i++) {
            click(provinces.getChildAt(2));
        }
        WheelView cities = (WheelView) find(edit, R.id.picker2);
        assertEquals("广州市", cities.getAdapter().getItem(0));
        // One click on the city wheel selects 深圳市.
        click(cities.getChildAt(2));
        click(find(edit, R.id.btnSubmit));
        assertEquals("深圳市", text(edit, R.id.tvSite));

        // the same places for FenHongFra's three-level picker
        List<CityJsonBean> places = new FenHongFra().parseData(
                new GetJsonDataUtil().getJson(edit, "province1.json"));
        assertEquals("广东省", places.get(4).getName());
        assertEquals("南山区", places.get(4).getCityList().get(1).getArea().get(1));
    }
}
