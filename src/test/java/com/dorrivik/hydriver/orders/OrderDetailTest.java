/*
 * Robolectric tests of OrderDetailFra hosted in NaviActivity, driven mostly through the slide
 * button, which moves an order step by step through its statuses on the in-memory server. detail
 * logs in driver 10001, sets the device fix and the stored position to one of the 31001 stops,
 * then opens the detail with an orderId argument. After each slide, the tests check both the
 * server's status or stop flags and the new labels. The statuses seen here run 12 free, 13
 * accepted, 14 arrived, 15 waiting timer running, 16 loading, 17 in transit, then 18 and 19 at
 * unloading. Other tests cover bidding, the contact picker, the sheets across a recreate, a stop
 * on the map and the address picker's result.
 */
package com.dorrivik.hydriver.orders;

import static com.dorrivik.hydriver.orders.HomeTest.dialog;
import static com.dorrivik.hydriver.orders.HomeTest.dialogText;
import static com.dorrivik.hydriver.orders.HomeTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.dorrivik.hydriver.AppTestBase;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.fragment.fra.OrderDetailFra;
import com.dorrivik.hydriver.ui.fragment.fra.SelectMapAddressFra;
import com.dorrivik.hydriver.view.SlideRightViewDragHelper;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** Order detail and its steps with bid, waiting fee, contacts, receipt reminder, a stop on the map, and the map address picker. */
public class OrderDetailTest extends AppTestBase {

    // 31001: 装货 SOHO → 途经 王府井 → 卸货 中关村
    private static final double[] SOHO = {39.9087, 116.4735}, WANGFUJING = {39.9139, 116.411}, ZHONGGUANCUN = {39.9837, 116.3164};

    /** The device and the stored position at a place, then the detail as the home or my-orders list opens it. */
    private NaviActivity detail(String orderId, double[] at) {
        // Both positions must be set before open: without a device fix the slide only shows a
        // locating toast, as anOrderSlidBeforeTheFirstLocationFixWaitsForIt shows. CALL_PHONE is
        // granted for the contact tests, whose taps start ACTION_CALL intents.
        loginAs("10001");
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        locate(at[0], at[1]);
        HomeTest.place(at[0], at[1]);
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        // The same orderId argument that the home and my-orders lists pass.
        return open(OrderDetailFra.class, args);
    }

    private JsonObject order(String id) {
        return server.orders.get(id);
    }

    private String field(String id, String key) {
        return Backend.str(order(id), key);
    }

    private JsonObject stop(String id, int i) {
        // subs holds the stops in order; for 31001, index 1 is the waypoint.
        return order(id).getAsJsonArray("subs").get(i).getAsJsonObject();
    }

    private void slide(NaviActivity a) {
        ((SlideRightViewDragHelper) a.findViewById(R.id.svBt)).slideToEnd();
        // The checks after each slide read server fields and relabelled views, so the work the
        // slide started is run out first.
        settle();
    }

    private void mine(String id, String status) {
        // Puts an order straight into a status for 10001, skipping the accept step.
        Backend.set(order(id), "sijiId", "10001");
        Backend.set(order(id), "status", status);
    }

    @Test
    public void acceptArriveWaitAndStartLoadingStepByStep() {
        // With no deposit, the accept slide is refused with a dialog and the order stays free at
        // 12.
        Backend.set(server.drivers.get("10001"), "bondMoney", "0");
        NaviActivity a = detail("31001", SOHO);
        assertEquals("确认接单", text(a, R.id.tvSv));
        slide(a);
        assertEquals("请先缴纳保证金", dialogText(R.id.tvContent));
        assertEquals("12", field("31001", "status"));

        Backend.set(server.drivers.get("10001"), "bondMoney", "500");
        slide(a);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13", field("31001", "status"));
        // Accepting also fills sijiInfo with the driver's vehicle.
        assertEquals("京A12345", Backend.str(order("31001").getAsJsonObject("sijiInfo"), "plateNo"));
        assertEquals("到达装货地", text(a, R.id.tvSv));
        assertEquals("导航到装货地", text(a, R.id.tvLeft));
        // A new fix at the loading point updates the distance line to 0 m.
        locate(SOHO[0], SOHO[1]); // the next fix of the device
        settle();
        assertTrue(text(a, R.id.tvMapMessage), text(a, R.id.tvMapMessage).startsWith("距装货地0米"));

        slide(a);
        assertEquals("14", field("31001", "status"));
        assertEquals("开始装货", text(a, R.id.tvSv));
        assertEquals("开始等候计时", text(a, R.id.tvLeft));

        // 等候计费：确认后开始计时，结束时按免费分钟之外的分钟计费
        click(a, R.id.tvLeft);
        // The start sheet shows the free minutes, ten here.
        assertEquals("10分钟内", dialogText(R.id.tvYinei));
        click(dialog(R.id.tvKaishi));
        assertEquals("15", field("31001", "status"));
        assertEquals("1", field("31001", "isOpenDeng"));
        assertEquals("结束等候计时", text(a, R.id.tvLeft));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llDengdai).getVisibility());
        // Backdates the timer start by 898000 ms (14 minutes 58 seconds), so ending it bills at
        // once. The 4 minutes 58 seconds beyond the ten free minutes come to 7.50, and the order
        // goes back from 15 to 14.
        Backend.set(order("31001"), "dengStart", System.currentTimeMillis() - 898000);
        click(a, R.id.tvLeft);
        assertEquals("14", field("31001", "status"));
        assertEquals("7.50", field("31001", "dengMoney"));
        assertEquals("费用：7.50元", text(a, R.id.tvDengdaiMoney));
        assertEquals("开始等候计时", text(a, R.id.tvLeft));

        slide(a);
        assertEquals("16", field("31001", "status"));
        // At 16 the slide button is gone, and the right button leads to the loading form.
        assertEquals(View.GONE, a.findViewById(R.id.svBt).getVisibility());
        click(a, R.id.tvRight);
        assertEquals("ZhuanghuoFra 31001", screen(a));
    }

    @Test
    public void inTransitTheStopsAreReachedOnlyNearbyAndUnloadingEndsAtTheReceiptReminder() {
        mine("31001", "17");
        NaviActivity a = detail("31001", WANGFUJING);
        assertEquals("到达途经点", text(a, R.id.tvSv));
        assertEquals("导航到途经点", text(a, R.id.tvLeft));
        locate(WANGFUJING[0], WANGFUJING[1]);
        settle();
        assertTrue(text(a, R.id.tvMapMessage), text(a, R.id.tvMapMessage).startsWith("距途径地0米"));
        slide(a);
        // Waypoint steps set flags on the stop, not the order status: isd on arrival, then isz
        // once work starts there.
        assertEquals("1", Backend.str(stop("31001", 1), "isd"));
        assertEquals("开始装/卸货", text(a, R.id.tvSv));
        slide(a);
        assertEquals("1", Backend.str(stop("31001", 1), "isz"));
        assertEquals("填写装/卸货信息", text(a, R.id.tvSv));
        slide(a);
        // The third waypoint slide opens the form screen and changes nothing on the server.
        assertEquals("ZhuangXieOrderFra 31001", screen(a));

        // the waypoint's form done (ZhuangXieOrderFra): unloading next, but not from 8 km away
        Backend.set(stop("31001", 1), "ist", "1");
        // Reopened with the same args so that the detail reloads the stop with ist set; the device
        // is still at the waypoint.
        a = open(OrderDetailFra.class, a.getIntent().getBundleExtra("args"));
        assertEquals("到达卸货地", text(a, R.id.tvSv));
        locate(WANGFUJING[0], WANGFUJING[1]);
        settle();
        assertTrue(text(a, R.id.tvMapMessage), text(a, R.id.tvMapMessage).startsWith("距卸货地14.6公里"));
        // Sliding from 14.6 km away opens the abnormal-order screen and leaves the status at 17.
        slide(a);
        assertEquals("OrderAbnormalFra", screen(a));
        assertEquals("17", field("31001", "status"));

        // A fresh detail at the unloading point lets the same slides go through 18 and 19.
        a = detail("31001", ZHONGGUANCUN);
        slide(a);
        assertEquals("18", field("31001", "status"));
        assertEquals("开始卸货", text(a, R.id.tvSv));
        slide(a);
        assertEquals("19", field("31001", "status"));
        assertEquals("填写卸货信息", text(a, R.id.tvSv));
        slide(a);
        // The last slide asks for confirmation; tvKaishi confirms and opens the unloading form.
        click(dialog(R.id.tvKaishi));
        // Read directly rather than through screen, because the form's banyunType and huiType
        // arguments are checked, not an orderId.
        Intent form = shadowOf(a).getNextStartedActivity();
        assertTrue(form.getStringExtra("fragment").endsWith("XiehuoFra"));
        assertEquals("2", form.getBundleExtra("args").getString("banyunType"));
        assertEquals("1", form.getBundleExtra("args").getString("huiType"));
    }

    @Test
    public void anOrderSlidBeforeTheFirstLocationFixWaitsForIt() {
        loginAs("10001");
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Bundle args = new Bundle();
        args.putString("orderId", "31001");
        // No locate or place here, so the screen has no fix when the slide comes.
        NaviActivity a = open(OrderDetailFra.class, args);
        slide(a);
        assertEquals("正在定位，请稍后再试", ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so the order is still free.
        assertEquals("12", field("31001", "status"));
    }

    @Test
    public void aBidNeedsAnAmountAndTheAgreedBidTakesTheOrderAtThatPrice() {
        NaviActivity a = detail("30002", SOHO);
        // Order 30002 at this stage shows the pending block instead of the bottom slider.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llDaijiedan).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llBottom).getVisibility());
        click(a, R.id.tvBao);
        assertEquals("95.00", dialogText(R.id.tvHuozhuChujia));
        // Confirming with no amount only toasts, and the server gets no quotes object.
        click(dialog(R.id.tvEnter));
        assertEquals("请确认您的出价", ShadowToast.getTextOfLatestToast());
        assertFalse(order("30002").has("quotes"));

        RecyclerView labels = (RecyclerView) dialog(R.id.ryZhuijia);
        // The fourth preset label fills in the amount 120.
        click(labels.getChildAt(3));
        assertEquals("120", dialogText(R.id.etMoeny));
        click(dialog(R.id.tvEnter));
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
        // The bid is stored under the driver's id, and the sheet's contact button becomes usable.
        assertEquals("120", Backend.str(order("30002").getAsJsonObject("quotes"), "10001"));
        assertTrue(dialog(R.id.tvLianxi).isEnabled());

        // the shipper agrees (word 同意报价 from the push reaches the open detail): taken at the bid
        SendmessageBean agreed = new SendmessageBean();
        agreed.type = "同意报价";
        // An agreed-bid event that reaches the open screen accepts the order at the bid, giving
        // status 13 and dactMoney 120.00.
        EventBus.getDefault().post(agreed);
        settle();
        assertEquals("13", field("30002", "status"));
        assertEquals("120.00", field("30002", "dactMoney"));
        assertEquals("到达装货地", text(a, R.id.tvSv));
    }

    @Test
    public void theContactPickerCallsTheChosenNumber() {
        mine("30001", "13");
        NaviActivity a = detail("30001", SOHO);
        click(a, R.id.tvHujiao);
        RecyclerView phones = (RecyclerView) dialog(R.id.ryPhoneList);
        // Three numbers are listed, and the third row holds 13700000000.
        assertEquals(3, phones.getAdapter().getItemCount());
        assertTrue(HomeTest.card(phones, 2).contains("13700000000"));
        // Tapping the first row starts a direct call to its number and closes the list.
        click(phones.getChildAt(0));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        assertNull(dialog(R.id.ryPhoneList));
    }

    @Test
    public void theWaitingFeeAndContactSheetsCloseWhenTheDeviceTurnsAndOpenAgain() {
        mine("31001", "14");
        NaviActivity a = detail("31001", SOHO);
        click(a, R.id.tvLeft);
        click(a, R.id.tvHujiao);
        // The last controller is the one open made for this detail; recreate destroys the activity
        // and builds a new one, as a rotation does.
        ActivityController<?> turned = controllers.get(controllers.size() - 1);
        turned.recreate();
        settle();
        // Neither sheet comes back after recreation.
        assertNull(dialog(R.id.tvKaishi));
        assertNull(dialog(R.id.ryPhoneList));
        // The old instance is destroyed, so the new one is fetched from the controller before
        // clicking again.
        a = (NaviActivity) turned.get();
        click(a, R.id.tvLeft);
        click(dialog(R.id.tvKaishi));
        assertEquals("15", field("31001", "status"));
    }

    @Test
    public void aStopOpensOnTheMapWithItsContact() {
        mine("30001", "13");
        NaviActivity a = detail("30001", SOHO);
        RecyclerView stops = a.findViewById(R.id.ryJing);
        // 30001 lists two stops; the second opens a map screen in a new NaviActivity, reached by
        // follow.
        assertEquals(2, stops.getAdapter().getItemCount());
        click(stops.getChildAt(1));
        NaviActivity map = (NaviActivity) follow(a);
        assertEquals("收货人1 13700000000", text(map, R.id.tvUserName));
        assertEquals("北京市北京市海淀区中关村大街27号", text(map, R.id.tvUserNum));
        MapView view = map.findViewById(R.id.mMapView);
        // The first marker sits at the stop's latitude, Zhongguancun's, within 1e-6.
        assertEquals(39.9837, view.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);
        click(map, R.id.tvHujiao);
        // The map's call button dials the stop contact's number.
        assertEquals("tel:13700000000", shadowOf(map).getNextStartedActivity().getDataString());
    }

    @Test
    public void theMapAddressPickerSearchesPlacesAndHandsTheChosenOneBack() {
        loginAs("10001");
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        locate(SOHO[0], SOHO[1]);
        NaviActivity a = open(SelectMapAddressFra.class, null);
        RecyclerView places = a.findViewById(R.id.ryAddress);
        // Places near the fix fill the list before any search.
        assertTrue(places.getAdapter().getItemCount() > 0);

        ((TextView) a.findViewById(R.id.etContent)).setText("故宫");
        // Typing the keyword runs a search that narrows the list to one place.
        settle();
        assertEquals(1, places.getAdapter().getItemCount());
        assertTrue(HomeTest.card(places, 0).startsWith("故宫博物院"));
        click(a, R.id.navi_right_txt);
        // Result code 1 is the value of Activity.RESULT_FIRST_USER; the place's title and latitude
        // come back as string extras, and the screen finishes.
        assertEquals(1, shadowOf(a).getResultCode());
        Intent picked = shadowOf(a).getResultIntent();
        assertEquals("故宫博物院", picked.getStringExtra("title"));
        assertEquals("39.917839", picked.getStringExtra("lat"));
        assertTrue(a.isFinishing());
    }
}
