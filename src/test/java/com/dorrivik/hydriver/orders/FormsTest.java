package com.dorrivik.hydriver.orders;

import static com.dorrivik.hydriver.orders.HomeTest.dialog;
import static com.dorrivik.hydriver.orders.HomeTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.service.LocationService;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.fragment.fra.XiehuoFra;
import com.dorrivik.hydriver.ui.fragment.fra.ZhuangXieOrderFra;
import com.dorrivik.hydriver.ui.fragment.fra.ZhuanghuoFra;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import server.Backend;

/** The loading, waypoint and unloading forms and an address anomaly on the way to a changed unloading place. */
public class FormsTest extends FlowBase {

    @Test
    public void theLoadingFormIsRefusedUntilCategoryAndPhotosAreThereThenTheOrderIsOnItsWay() throws Exception {
        mine("31001", "16");
        driverAt(WANGFUJING);
        NaviActivity a = openWith(ZhuanghuoFra.class, "31001", "type", "1");
        assertEquals("装货完成前往途经点", text(a, R.id.tvRight));
        RecyclerView cates = a.findViewById(R.id.ryHuowu);
        assertEquals(8, cates.getAdapter().getItemCount());

        slide(a);
        assertEquals("请选择货运类别", toast());
        click(row(cates, 0));
        click(row(cates, 2));
        slide(a);
        assertEquals("请上传货物照片", toast());
        photo(a, a.findViewById(R.id.riHuowu));
        slide(a);
        assertEquals("请上传车辆照片", toast());
        assertEquals("16", field("31001", "status"));

        // the vehicle photo counts only when it is an image: a file that isn't is refused
        File notImage = picture("notimage");
        Files.write(notImage.toPath(), "not a photo".getBytes());
        pickThrough(a, a.findViewById(R.id.riCheliang), notImage);
        assertEquals("未识别到车辆，请重新拍摄", toast());
        assertEquals(View.GONE, a.findViewById(R.id.imDelateCheliang).getVisibility());
        photo(a, a.findViewById(R.id.riCheliang));
        assertEquals(View.VISIBLE, a.findViewById(R.id.imDelateCheliang).getVisibility());
        click(row(a.findViewById(R.id.ryGenche), 1));
        addPhoto(a, R.id.ryImage);

        slide(a);
        assertEquals("装货完成", toast());
        assertEquals("17", field("31001", "status"));
        assertEquals("家具|建材|", field("31001", "zhuanghInfo"));
        assertEquals("2", field("31001", "genType"));
        assertTrue(held(field("31001", "huoImg")) && held(field("31001", "cheImg")));
        assertTrue(held(order("31001").getAsJsonArray("huoImgs").get(0).getAsString()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theWaypointUnloadingFormCompletesTheWaypoint() throws Exception {
        mine("31001", "17");
        Backend.set(stop("31001", 1), "isd", "1");
        Backend.set(stop("31001", 1), "isz", "1");
        driverAt(WANGFUJING);
        NaviActivity a = openWith(ZhuangXieOrderFra.class, "31001");
        click(row(a.findViewById(R.id.ryTuType), 1));
        click(dialog(R.id.tvKaishi)); // 回单提醒
        assertEquals(View.VISIBLE, a.findViewById(R.id.llXiehuo).getVisibility());

        photo(a, a.findViewById(R.id.riXCheliang));
        addPhoto(a, R.id.ryXImage);
        slide(a);
        assertEquals("1", Backend.str(stop("31001", 1), "ist"));
        assertEquals("2", Backend.str(stop("31001", 1), "tutype"));
        assertTrue(held(Backend.str(stop("31001", 1), "xieCheImg")));
        assertEquals(1, stop("31001", 1).getAsJsonArray("xiehuiimg").size());
        assertTrue(a.isFinishing());
    }

    @Test
    public void theUnloadingFormWantsThreePhotosThenTheUnpaidOrderAwaitsPayment() throws Exception {
        mine("31001", "19");
        driverAt(ZHONGGUANCUN);
        NaviActivity a = openWith(XiehuoFra.class, "31001", "banyunType", "2", "payStatus", "0", "huiType", "1", "banyuncate", "1");
        assertEquals("订单未预付", text(a, R.id.tvState));
        assertEquals(View.GONE, a.findViewById(R.id.llHuidan).getVisibility());
        assertTrue(HomeTest.card(a.findViewById(R.id.ryFuwu), 0).contains("需要（货主定价）"));

        photo(a, a.findViewById(R.id.riCheliang));
        photo(a, a.findViewById(R.id.riHuowu));
        slide(a);
        assertEquals("请上传本人照片", toast());
        assertEquals("19", field("31001", "status"));
        photo(a, a.findViewById(R.id.riBenren));
        slide(a);
        assertEquals("11", field("31001", "status"));
        assertTrue(held(field("31001", "xieCheImg")) && held(field("31001", "xieHuoImg")) && held(field("31001", "benrImg")));
        assertEquals("OrderPayDetailFra 31001", screen(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aReportedAddressMovesTheUnloadingPlaceAndArrivingThereAsksForTheArrivalForm() throws Exception {
        // 31001 under way, the waypoint done; the driver is 4 km short of 中关村, where the shipper now wants the goods
        double[] here = {39.9600, 116.3400};
        mine("31001", "17");
        for (String k : new String[]{"isd", "isz", "ist"}) {
            Backend.set(stop("31001", 1), k, "1");
        }
        NaviActivity a = detail("31001", here);
        // the location service (MainActivity starts it) keeps this place's address: the nearest place is 北京大学
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        settle();
        slide(a); // 到达卸货地: too far
        NaviActivity report = (NaviActivity) follow(a);
        assertEquals("当前位置：北京大学", text(report, R.id.tvDangqian));
        click(report, R.id.tvSubmit);
        assertEquals("请上传实地照片", toast());
        assertTrue(!order("31001").has("yichang"));
        addPhoto(report, R.id.ryUpImage);
        click(report, R.id.imPiancha);
        click(report, R.id.tvSubmit);
        assertEquals("已上报", toast());
        assertTrue(report.isFinishing());
        assertEquals("实际地址与订单地址有偏差", Backend.str(order("31001").getAsJsonArray("yichang").get(0).getAsJsonObject(), "info"));
        assertEquals("39.96", Backend.str(stop("31001", 2), "lat"));
        assertEquals("北京大学", Backend.str(stop("31001", 2), "saddress"));
        assertEquals("北京市北京市海淀区颐和园路5号", Backend.str(stop("31001", 2), "sprovinces"));
        assertEquals("1", field("31001", "eaddnum"));

        // arriving at the moved place opens the arrival form, which wants a note, photos and a reason
        a = detail("31001", here);
        slide(a);
        NaviActivity change = (NaviActivity) follow(a);
        assertEquals("17", field("31001", "status"));
        click(change, R.id.tvEnter);
        assertEquals("请输入说明", toast());
        type(change, R.id.etContent, "收货人改到北三环卸货");
        addPhoto(change, R.id.ryImage);
        click(row(change.findViewById(R.id.ryYuanyin), 0));
        click(change, R.id.tvEnter);
        assertEquals("已到达卸货地", toast());
        assertEquals("18", field("31001", "status"));
        assertEquals("收货人更改了卸货地址", order("31001").getAsJsonObject("daoxie").getAsJsonArray("labels").get(0).getAsString());
        assertTrue(change.isFinishing());
    }
}
