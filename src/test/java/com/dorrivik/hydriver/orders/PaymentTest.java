/*
 * Tests of the payment steps for order 31001, built on FlowBase's helpers. unloaded puts the order
 * at status 11 with a 14:58 wait billed at 7.50, plus any extra fee fields; the pay detail screen
 * is then opened from my orders or directly. The tests check the fee sums on screen, the bill,
 * receipt and reminder buttons and what they set on the server, and the payment choice with its QR
 * code. They also check the move to the finished detail once the server reports payment, and the
 * fee breakdown reached from the order detail.
 */
package com.dorrivik.hydriver.orders;

import static com.dorrivik.hydriver.orders.HomeTest.dialog;
import static com.dorrivik.hydriver.orders.HomeTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.fragment.fra.OrderPayDetailFra;

import org.junit.Test;

import java.time.Duration;

import server.Backend;
import server.OrderFlowApi;

/** Awaiting payment, the payment choice and code, and the fee breakdown. */
public class PaymentTest extends FlowBase {

    /** 31001 unloaded and unpaid, with waiting time and these fees on the server. */
    private void unloaded(String... fees) {
        // Fees come as key and value pairs: ("couponMoney", "10.00") sets couponMoney to "10.00".
        // An odd count throws ArrayIndexOutOfBoundsException on the last key.
        mine("31001", "11");
        Backend.set(order("31001"), "dengSecond", "898");
        Backend.set(order("31001"), "dengMoney", "7.50");
        for (int i = 0; i < fees.length; i += 2) {
            Backend.set(order("31001"), fees[i], fees[i + 1]);
        }
    }

    @Test
    public void awaitingPaymentOpensFromMyOrdersWithTheFeeSheetAndSendsBillReceiptAndReminder() throws Exception {
        unloaded("couponMoney", "10.00", "jiaMoney", "5", "bumoney", "3", "ptcmoney", "2.00", "huiType", "2");
        driverAt(ZHONGGUANCUN);
        // The accepted page, first card.
        NaviActivity a = fromMyOrders(1, 0); // 已接单
        assertTrue(fragment(a) instanceof OrderPayDetailFra);
        assertEquals("31001", a.getIntent().getBundleExtra("args").getString("orderId"));

        // the sheet: 168.00 + 10.00 coupon + 5 added + 3 subsidy - 2.00 platform fee; waiting 14:58 for 7.50
        assertEquals("184.00", text(a, R.id.tvPrice));
        assertEquals("178.00", text(a, R.id.tvYizhifu));
        assertEquals("7.50", text(a, R.id.tvDenghou));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llPingtai).getVisibility());
        // 898 seconds shows as 14:58.
        assertEquals("14:58", text(a, R.id.tvDengdaiTime));
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.ryToubao)).getAdapter().getItemCount());

        click(a, R.id.tvSendZhangdan);
        // Sending the bill sets isFeiInfo and disables the button, so it is sent once.
        assertEquals("1", field("31001", "isFeiInfo"));
        assertEquals("已发送", text(a, R.id.tvSendZhangdan));
        assertFalse(a.findViewById(R.id.tvSendZhangdan).isEnabled());

        click(a, R.id.tvSendHuidan);
        // The receipt needs a photo first; without one nothing is sent.
        assertEquals("请上传回单", toast());
        addPhoto(a, R.id.ryImage);
        click(a, R.id.tvSendHuidan);
        assertTrue(held(field("31001", "huiImg")));
        assertEquals("已发送", text(a, R.id.tvSendHuidan));

        click(a, R.id.tvCui);
        assertEquals("已催款", toast());
        // The first reminder sets cuiNum to 1 and shows a confirmation dialog.
        assertEquals("1", field("31001", "cuiNum"));
        assertTrue(HomeTest.dialogText(R.id.tvContent).startsWith("已收到您的催付申请"));
    }

    @Test
    public void theChosenCodeIsShownAsAQrCodeAndTheScreenMovesOnOnceTheServerSaysPaid() throws Exception {
        unloaded();
        driverAt(ZHONGGUANCUN);
        NaviActivity a = openWith(OrderPayDetailFra.class, "31001");
        click(a, R.id.tvYiwancheng);
        // Choosing Alipay stores payType 2 and closes the choice sheet.
        click(dialog(R.id.llAlipay));
        assertNull(dialog(R.id.llAlipay));
        assertEquals("2", field("31001", "payType"));
        // the code the shipper scans: Alipay, for the freight and the waiting fee
        assertEquals("https://qr.alipay.com/HY2026031001?total=175.50", qr((ImageView) dialog(R.id.imcode)));

        // Before the server reports payment, five seconds of the looper move nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertNull(screen(a));
        OrderFlowApi.notifyPaid(server, "31001");
        // Once notifyPaid marks the order paid, the next five seconds open the finished detail,
        // finish this screen and leave status 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertEquals("OrderDetailOkFra 31001", screen(a));
        assertTrue(a.isFinishing());
        assertEquals("20", field("31001", "status"));
        // what the shipper paid reaches the driver's wallet
        assertEquals("532.00", Backend.str(server.drivers.get("10001"), "balance"));
    }

    @Test
    public void theFeeBreakdownAddsUpTheFeesTheServerHolds() {
        mine("31001", "17");
        for (String[] f : new String[][]{{"couponMoney", "10.00"}, {"jiaMoney", "5.00"}, {"bumoney", "3.00"},
                {"jilimoney", "6.00"}, {"ptcmoney", "2.00"}, {"custfanmoney", "4.00"}}) {
            Backend.set(order("31001"), f[0], f[1]);
        }
        NaviActivity detail = detail("31001", WANGFUJING);
        click(detail, R.id.tvMingxi);
        NaviActivity a = (NaviActivity) follow(detail);
        // 168.00 + 10.00 + 5.00 + 3.00 + 6.00 - 2.00 - 4.00
        assertEquals("186.00", text(a, R.id.tvPrice));
        // At status 17 the order is not yet paid.
        assertEquals("未支付", text(a, R.id.tvPayTitle));
        assertEquals("6.00", text(a, R.id.tvJili));
        assertEquals("4.00", text(a, R.id.tvDiaodu));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llXinxi).getVisibility());
    }
}
