/*
 * Drives the deposit screens of the driver app against the server object: each test logs in as a
 * driver, opens a fragment in a NaviActivity, clicks through it, and then checks both the views
 * and the driver record the server holds. The pay helper is shared by both payment tests and
 * returns the payment screen, still open, for the caller to watch. The signing test listens on the
 * default EventBus with a Signed instance only while the submit click runs.
 */
package com.dorrivik.hydriver.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.fragment.fra.BaozhengFra;
import com.dorrivik.hydriver.ui.fragment.fra.QianbaoFra;
import com.dorrivik.hydriver.ui.fragment.fra.QianshuDetailFra;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import server.DriverApi;

/** The deposit, its payment method and refund, and the contract signing page. */
public class DepositTest extends DriverBase {


    /** Opens the deposit screen and pays with the method at row payRow of the payment choice. */
    private NaviActivity pay(int payRow) {
        NaviActivity bond = open(BaozhengFra.class, null);
        click(bond, R.id.tvSubmit);
        // The amount is checked after tvSubmit opens the payment choice and before a method is
        // picked.
        assertEquals("500", ((TextView) find(bond, R.id.tvPrice)).getText().toString());
        click(find(bond, payRow));
        click(find(bond, R.id.tvPay));
        return bond;
    }

    @Test
    public void theDepositShowsUnpaidUntilThePaymentIsMadeThenRefunds() {
        loginAs("10002");
        NaviActivity bond = pay(R.id.llWechat);
        assertEquals("800", text(bond, R.id.tvYuanjia));
        // WeChat can't complete the payment here: the order waits, the bond stays unpaid
        JsonObject order = driver("10002").getAsJsonObject("bondPay");
        // payType 1 goes with the WeChat row and status 0 with an order not yet paid; the Alipay
        // test expects payType 2 for its row.
        assertEquals("1", order.get("payType").getAsString());
        assertEquals("0", order.get("status").getAsString());
        // A freshly opened deposit screen shows the bond the server holds, so 0 here means the
        // waiting order has not been counted.
        assertEquals("0", text(open(BaozhengFra.class, null), R.id.tvBaozheng));

        // the provider's notice, then WeChat's answer reaches the waiting screen
        DriverApi.notifyPaid(server, "10002");
        // The server is marked paid before the WeChat result is delivered, so the screen that
        // reacts to that result reads the paid bond of 500.
        wechatPaid();
        assertEquals("支付成功！", toast());
        assertTrue(bond.isFinishing());
        assertEquals("500", text(bond, R.id.tvBaozheng));

        NaviActivity paid = open(BaozhengFra.class, null);
        // The refund uses a new screen because the paying screen is already finishing.
        click(paid, R.id.tvTui);
        assertEquals("保证金500元已退还", toast());
        assertEquals("0", text(paid, R.id.tvBaozheng));
        assertEquals("0", driver("10002").get("bondMoney").getAsString());
    }

    @Test
    public void aRefundedDepositGoesToTheWalletWithALedgerLine() {
        loginAs("10001");
        click(open(BaozhengFra.class, null), R.id.tvTui);
        NaviActivity wallet = open(QianbaoFra.class, null);
        assertEquals("856.50", text(wallet, R.id.tvYue));
        View first = row((RecyclerView) wallet.findViewById(R.id.ryMingxi), 0);
        // The title and the amount of the first ledger row are joined with a space, so the refund
        // just made must be the top row.
        assertEquals("保证金退还 +500.00", ((TextView) first.findViewById(R.id.tvTitle)).getText() + " "
                + ((TextView) first.findViewById(R.id.tvPrice)).getText());
    }

    @Test
    public void thePaymentMethodChosenIsTheOneOrdered() {
        loginAs("10002");
        pay(R.id.llAlipay);
        // the Alipay SDK answers on its own thread: not paid
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds, settling each round, until some toast appears.
        while (toast() == null && System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals("支付失败！", toast());
        JsonObject order = driver("10002").getAsJsonObject("bondPay");
        assertEquals("2", order.get("payType").getAsString());
        assertEquals("500", order.get("money").getAsString());
        assertEquals("0", driver("10002").get("bondMoney").getAsString());
    }

    /**
     * Public and static so that EventBus can call its subscriber method on an instance made
     * without a test object; it keeps the URL only from events whose type is the signing-success
     * text.
     */
    public static class Signed {
        String fileUrl;

        @Subscribe
        public void on(SendmessageBean bean) {
            if ("签署成功".equals(bean.type)) {
                fileUrl = bean.fileUrl;
            }
        }
    }

    @Test
    public void signingTheContractKeepsTheSignedCopyAndTellsTheDividendPage() {
        loginAs("10001");
        Bundle args = new Bundle();
        String contract = server.address() + "/prod-api/display/agreement?id=31";
        args.putString("fileUrl", contract);
        NaviActivity qian = open(QianshuDetailFra.class, args);
        Signed signed = new Signed();
        // Registered only around the submit click, so only events posted during that click are
        // caught.
        EventBus.getDefault().register(signed);
        click(qian, R.id.tvSubmit);
        EventBus.getDefault().unregister(signed);

        String kept = driver("10001").get("qianFileUrl").getAsString();
        // The kept URL is the contract address with the signer's id added as a qian parameter;
        // more may follow it, hence startsWith.
        assertTrue(kept.startsWith(contract + "&qian=10001"));
        assertEquals(kept, signed.fileUrl);
        assertTrue(qian.isFinishing());
    }
}
