package com.dorrivik.hydriver.orders;

import static com.dorrivik.hydriver.orders.HomeTest.dialog;
import static com.dorrivik.hydriver.orders.HomeTest.dialogText;
import static com.dorrivik.hydriver.orders.HomeTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.fragment.fra.OrderDetailOkFra;
import com.dorrivik.hydriver.ui.fragment.fra.ShenbaoFra;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.Backend;
import server.OrderFlowApi;

/** The completed order, rating the shipper, the cancelled order, extra fees and their rejection, trip trace, feedback and cancelling. */
public class AfterTest extends FlowBase {

    @Test
    public void theCompletedOrderShowsItsDetailAndTogglesTheShipperBlacklist() {
        Backend.set(order("39001"), "dengSecond", "3725");
        driverAt(ZHONGGUANCUN);
        NaviActivity a = fromMyOrders(2, 0); // 已完成: 39001
        assertEquals("150.00", text(a, R.id.tvJine));
        assertEquals("01:02:05", text(a, R.id.tvDengdaiTime));
        assertEquals("HY2026039001", text(a, R.id.tvOrderNum));
        click(a, R.id.imCopy);
        assertEquals("HY2026039001", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        click(a, R.id.tvLahei);
        assertEquals("取消拉黑", text(a, R.id.tvLahei));
        assertTrue(server.drivers.get("10001").getAsJsonArray("heiList").toString().contains("20001"));
        click(a, R.id.tvSendZhangdan);
        assertEquals("已发送", text(a, R.id.tvSendZhangdan));
    }

    @Test
    public void ratingTheShipperWantsATagAndWordsAndHappensOnce() {
        driverAt(ZHONGGUANCUN);
        NaviActivity a = openWith(OrderDetailOkFra.class, "39001");
        click(a, R.id.tvPingjia);
        click(dialog(R.id.tvSubmit));
        assertEquals("请选择评价", toast());
        click(row((RecyclerView) dialog(R.id.ryPingjia), 1));
        click(dialog(R.id.imStar4));
        click(dialog(R.id.tvSubmit));
        assertEquals("请输入描述内容", toast());
        ((TextView) dialog(R.id.etContent)).setText("付款很快");
        click(dialog(R.id.tvSubmit));
        assertNull(dialog(R.id.ryPingjia));
        JsonObject p = order("39001").getAsJsonObject("pingjia");
        assertEquals("态度友好 4 付款很快", Backend.str(p, "content") + " " + Backend.str(p, "score") + " " + Backend.str(p, "info"));
        assertEquals("已评价", text(a, R.id.tvPingjia));
        assertFalse(a.findViewById(R.id.tvPingjia).isEnabled());
    }

    @Test
    public void theCancelledOrderShowsItsDetailAndCallsTheShipper() {
        driverAt(ZHONGGUANCUN);
        NaviActivity a = fromMyOrders(3, 0); // 已取消: 39002
        assertEquals("HY2026039002", text(a, R.id.tvBianhao));
        assertEquals("95.00", text(a, R.id.tvTuikuan));
        click(a, R.id.tvHujiao);
        assertEquals("tel:13900000002", shadowOf(a).getNextStartedActivity().getDataString());
        click(a, R.id.tvLahei);
        assertEquals("取消拉黑", text(a, R.id.tvLahei));
    }

    @Test
    public void anExtraFeeClaimIsKeptWithItsCodeAndTheShippersRejectionIsShown() throws Exception {
        driverAt(ZHONGGUANCUN);
        NaviActivity done = openWith(OrderDetailOkFra.class, "39001");
        click(done, R.id.tvShenbao);
        NaviActivity a = (NaviActivity) follow(done);
        click(a, R.id.tvSubmit);
        assertEquals("请填写至少一项费用", toast());
        type(a, R.id.etGaosu, "30");
        photo(a, a.findViewById(R.id.imGaosu));
        type(a, R.id.etTingche, "10.5");
        click(a, R.id.tvSubmit);
        assertEquals("申报成功，等待货主确认", toast());
        assertTrue(a.isFinishing());
        JsonObject shen = order("39001").getAsJsonObject("shen");
        assertEquals("30", Backend.str(shen, "gaosMoney"));
        assertTrue(held(shen.getAsJsonArray("gaosImgs").get(0).getAsString()));
        assertEquals("40.50", field("39001", "shenMoney"));

        // declared: it can be changed, and its code collected by WeChat
        a = openWith(ShenbaoFra.class, "39001");
        assertEquals("修改申报", text(a, R.id.tvSubmit));
        assertEquals("30", text(a, R.id.etGaosu));
        click(a, R.id.tvShoukuan);
        click(dialog(R.id.llWechat));
        assertEquals("weixin://wxpay/bizpayurl?pr=HY2026039001E&total=40.50", qr((ImageView) dialog(R.id.imcode)));

        // the shipper doesn't accept the toll and parking fees
        OrderFlowApi.rejectClaim(server, "39001", "12", "没有走高速");
        a = openWith(ShenbaoFra.class, "39001");
        assertEquals("高速费，停车费", dialogText(R.id.tvXuanxiang));
        assertEquals("没有走高速", dialogText(R.id.tvYuanyin));
        click(dialog(R.id.tvEnter));
        assertEquals("确认申报", text(a, R.id.tvSubmit));
        done = openWith(OrderDetailOkFra.class, "39001");
        assertEquals(View.VISIBLE, done.findViewById(R.id.tvBurnetong).getVisibility());
    }

    @Test
    public void aReopenedClaimShowsItsWaitingFeeAndAnUnchangedResubmissionKeepsTheTotalAndPicture() throws Exception {
        driverAt(ZHONGGUANCUN);
        NaviActivity a = openWith(ShenbaoFra.class, "39001");
        type(a, R.id.etGaosu, "95.50");
        type(a, R.id.etDenghou, "20");
        photo(a, a.findViewById(R.id.imDenghou));
        click(a, R.id.tvSubmit);
        assertEquals("115.50", field("39001", "shenMoney"));
        String waiting = Backend.str(order("39001").getAsJsonObject("shen"), "dengImg");
        assertTrue(held(waiting));

        a = openWith(ShenbaoFra.class, "39001");
        assertEquals("20", text(a, R.id.etDenghou));
        click(a, R.id.tvSubmit);
        assertEquals("115.50", field("39001", "shenMoney"));
        assertEquals(waiting, Backend.str(order("39001").getAsJsonObject("shen"), "dengImg"));
    }

    @Test
    public void theTripTraceListsTheStepsTheOrderWentThroughNewestFirst() {
        NaviActivity a = detail("31001", SOHO);
        slide(a); // 确认接单
        slide(a); // 到达装货地
        Backend.set(order("31001"), "status", "20");
        NaviActivity done = openWith(OrderDetailOkFra.class, "31001");
        click(done, R.id.tvGuiji);
        NaviActivity trace = (NaviActivity) follow(done);
        RecyclerView rows = trace.findViewById(R.id.ryGuiji);
        assertEquals(2, rows.getAdapter().getItemCount());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(texts(row(rows, 0)).contains("司机到达装货地"));
        assertTrue(texts(row(rows, 1)).contains("司机已接单"));
        assertTrue(texts(row(rows, 1)).contains(today));
    }

    @Test
    public void feedbackOnAnOrderWantsAProblemAndWords() {
        NaviActivity a = detail("30001", SOHO);
        click(a, R.id.navi_right_txt);
        NaviActivity f = (NaviActivity) follow(a);
        RecyclerView tags = f.findViewById(R.id.ryWenti);
        assertEquals(6, tags.getAdapter().getItemCount());
        click(f, R.id.tvSubmit);
        assertEquals("请选择订单问题", toast());
        click(row(tags, 0));
        click(row(tags, 2));
        type(f, R.id.etKanfa, "等了四十分钟才装货");
        assertEquals("9/100", text(f, R.id.tvNum));
        click(f, R.id.tvSubmit);
        assertEquals("已反馈", toast());
        JsonObject fk = order("30001").getAsJsonArray("fankui").get(0).getAsJsonObject();
        assertEquals("货主态度差 装卸等待过久", Backend.str(fk, "labels"));
        assertEquals("等了四十分钟才装货", Backend.str(fk, "content"));
        assertTrue(f.isFinishing());
    }

    @Test
    public void aCancelledOrderKeepsTheReasonChosen() throws Exception {
        mine("31001", "14");
        NaviActivity a = detail("31001", SOHO);
        click(a, R.id.tvQuxiao);
        click(dialog(R.id.tvConfirm));
        NaviActivity reasons = (NaviActivity) follow(a);
        click(reasons, R.id.tvSubmit);
        assertEquals("请选择取消原因", toast());
        ViewGroup all = reasons.findViewById(R.id.llAll);
        assertEquals(8, all.getChildCount()); // 2 group titles over 5 reasons, and 其他原因 on its own
        for (int i = 0; i < all.getChildCount(); i++) {
            if (all.getChildAt(i) instanceof RadioButton && ((RadioButton) all.getChildAt(i)).getText().toString().equals("临时有事")) {
                click(all.getChildAt(i));
            }
        }
        click(reasons, R.id.tvSubmit);
        assertTrue(reasons.isFinishing());
        NaviActivity more = (NaviActivity) follow(reasons);
        click(more, R.id.tvEnter);
        assertEquals("请输入补充描述", toast());
        type(more, R.id.etMiaoshu, "车坏在半路");
        assertEquals("5/200", text(more, R.id.tvNum));
        addPhoto(more, R.id.ryImage);
        click(more, R.id.tvEnter);
        assertEquals("21", field("31001", "status"));
        assertEquals("临时有事", field("31001", "cancelInfo"));
        assertEquals("车坏在半路", field("31001", "cancelRemark"));
        assertTrue(held(order("31001").getAsJsonArray("cancelImgs").get(0).getAsString()));
        assertEquals("CancleOrderOkFra 31001", screen(more));

        // my orders, 已取消: the order with the reason chosen
        RecyclerView list = myOrders(3);
        assertEquals(2, list.getAdapter().getItemCount()); // 39002 and this one
        assertTrue(texts(row(list, 1)).contains("取消原因：临时有事"));
    }
}
