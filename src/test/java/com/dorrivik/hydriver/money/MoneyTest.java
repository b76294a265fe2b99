/*
 * Covers the money screens for driver 10001: the dividend membership tab, VIP tiers and the VIP
 * application, the wallet and its ledger, withdrawals, bank cards, the pay password, and income
 * statistics with targets. Each test is logged in by login, then reaches a screen either directly
 * through mine or through main, which starts at WelcomeActivity and relies on the stored login.
 * Payments the app creates stay unpaid on the server until wechatPaid marks them paid and delivers
 * WeChat's answer, so tests check the state both before and after. Balances and ledgers are read
 * back from the server through driver and account.
 */
package com.dorrivik.hydriver.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.AppTestBase;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.activity.MainActivity;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.activity.WelcomeActivity;
import com.dorrivik.hydriver.ui.fragment.fra.AddBankFra;
import com.dorrivik.hydriver.ui.fragment.fra.ApplyVipFra;
import com.dorrivik.hydriver.ui.fragment.fra.ApplyVipResultFra;
import com.dorrivik.hydriver.ui.fragment.fra.QianbaoFra;
import com.dorrivik.hydriver.ui.fragment.fra.SetMubiaoFra;
import com.dorrivik.hydriver.ui.fragment.fra.SetPayPasswordFra;
import com.dorrivik.hydriver.ui.fragment.fra.ShouruFra;
import com.dorrivik.hydriver.ui.fragment.fra.TixianFra;
import com.dorrivik.hydriver.ui.fragment.fra.TongjiFra;
import com.dorrivik.hydriver.ui.fragment.fra.VipFra;
import com.dorrivik.hydriver.view.CircularProgressBar;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;

import server.Backend;
import server.MoneyApi;

/** Dividend membership, VIP, wallet, withdrawal, bank cards, pay password and income. */
public class MoneyTest extends AppTestBase {

    @Before
    public void login() {
        // main relies on this login, since it enters through WelcomeActivity with the stored one.
        loginAs("10001");
    }

    /** Opens a screen as a row of the profile tab (HomeMineFra, whose layout is another area's) does. */
    private NaviActivity mine(Class<? extends androidx.fragment.app.Fragment> screen) {
        // Opens the screen directly, with no args.
        return open(screen, null);
    }

    private JsonObject driver() {
        return server.drivers.get("10001");
    }

    private JsonObject account() {
        // The account record holds the ledger, cards and pay password, while the balance is read
        // from the driver record.
        return MoneyApi.of(server).account("10001");
    }

    /** From the launcher (stored login) to a main tab. */
    private MainActivity main(String tab) {
        // follow takes the activity the welcome screen started, which must be MainActivity for the
        // cast; the settle after the tab switch lets the tab load its data.
        MainActivity main = (MainActivity) follow(launch(WelcomeActivity.class, null));
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag(tab);
        settle();
        return main;
    }

    /** Taps a view and follows to the screen it opens. */
    private NaviActivity tap(Activity from, int id) {
        click(from, id);
        // The cast fails if the click started anything other than a NaviActivity.
        return (NaviActivity) follow(from);
    }


    private boolean shown(Activity a, int id) {
        return find(a, id).isShown();
    }

    /** Presses the confirm button of the wheel picker that is open. */
    private void confirmPicker() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Searches the dialog's touchable views for one whose whole text is one of the two confirm
        // words and clicks the first match, so the picker keeps its default choice.
        for (View v : d.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().matches("确定|确认")) {
                click(v);
                return;
            }
        }
        // Throws when no such button exists, such as when no picker opened.
        throw new AssertionError("no picker open");
    }

    /** Row pos of a list, laid out if need be. */
    private View row(Activity a, int listId, int pos) {
        // Delegates to the base class's row for the list found by id.
        return row((RecyclerView) find(a, listId), pos);
    }

    private String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Types a full 6-digit entry into the password field (dialog or screen). */
    private void password(Activity a, String pw) {
        ((TextView) find(a, R.id.pswEdit)).setText(pw);
        // Setting the text in one step enters all six digits at once; settle lets the screen act
        // on the full entry.
        settle();
    }

    /** The payment service reports the payment paid, and WeChat's answer reaches the app. */
    private void wechatPaid(String payId) {
        // The server must record the payment as paid before the answer reaches the app, which then
        // reloads.
        MoneyApi.of(server).paid(payId);
        wechatPaid();
    }

    /** The dividend form filled in, with the area picked and the code the server sent. */
    private MainActivity fenhongForm() {
        // The fields are filled in form order. confirmPicker keeps the area picker's default
        // entry, and the code is read from server.codes after tvGetCode asked for it.
        MainActivity main = main("fenhong");
        type(main, R.id.etName, "张三");
        type(main, R.id.etSCode, "110101199001011234");
        click(main, R.id.tvSite);
        confirmPicker();
        type(main, R.id.etPhone, "13800000001");
        click(main, R.id.tvGetCode);
        type(main, R.id.etCode, server.codes.get("13800000001"));
        return main;
    }

    @Test
    public void dividendPaidByWechatGoesToReviewOnlyOnceThePaymentIsPaid() {
        MainActivity main = fenhongForm();
        // The fee shows on the form and again in the payment sheet.
        assertEquals("199", text(main, R.id.tvMoney));
        assertEquals("北京市北京市东城区", text(main, R.id.tvSite));
        click(main, R.id.llSubmit);
        assertEquals("199", text(main, R.id.tvPrice));
        // Paying with the sheet's default creates a WeChat payment with payType "1", and the
        // membership stays at status "0" while that payment is unpaid.
        click(find(main, R.id.tvPay));

        JsonObject f = driver().getAsJsonObject("fenhong");
        assertEquals("0", Backend.str(f, "status"));
        // Only the district part of the picked area is stored as sregion.
        assertEquals("东城区", Backend.str(f, "sregion"));
        JsonObject pay = MoneyApi.of(server).payments.get(Backend.str(f, "payId"));
        assertEquals("1", Backend.str(pay, "payType"));
        assertEquals("0", Backend.str(pay, "paid"));
        assertTrue(shown(main, R.id.llShenqing));

        // Once paid, status moves to "1" and the form gives way to the under-review text.
        wechatPaid(Backend.str(pay, "id"));
        assertEquals("1", Backend.str(f, "status"));
        assertTrue(shown(main, R.id.tvShenhezhong));
        assertFalse(shown(main, R.id.llShenqing));
    }

    @Test
    public void dividendPickerAlipayStaysUnpaidBalancePaysAtOnce() throws InterruptedException {
        MainActivity main = fenhongForm();
        click(main, R.id.llSubmit);
        click(find(main, R.id.llAlipay));
        click(find(main, R.id.tvPay));
        // The Alipay answer arrives off the main thread, so the test sleeps 50 ms and settles up
        // to 100 times, about five seconds, waiting for the failure toast.
        for (int i = 0; i < 100 && !"支付失败！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            settle();
        }
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        JsonObject f = driver().getAsJsonObject("fenhong");
        assertEquals("0", Backend.str(f, "status"));
        // The failed try leaves the membership unpaid, and its payment is recorded with payType
        // "2".
        assertEquals("2", Backend.str(MoneyApi.of(server).payments.get(Backend.str(f, "payId")), "payType"));

        // Submitting again and choosing the balance pays at once: 356.50 minus the 199.00 fee
        // leaves 157.50, and the fee becomes the ledger's last entry.
        click(main, R.id.llSubmit);
        click(find(main, R.id.llYue));
        click(find(main, R.id.tvPay));
        assertEquals("1", Backend.str(driver().getAsJsonObject("fenhong"), "status"));
        assertEquals("157.50", Backend.str(driver(), "balance"));
        JsonArray ledger = account().getAsJsonArray("ledger");
        JsonObject last = ledger.get(ledger.size() - 1).getAsJsonObject();
        assertEquals("分红会员费", Backend.str(last, "content"));
        assertEquals("199.00", Backend.str(last, "money"));
        assertTrue(shown(main, R.id.tvShenhezhong));
    }

    @Test
    public void dividendStateShowsTheRefusalThenTheReportAndChart() {
        // Seeds a refused membership with a reason and an empty end date before the tab is first
        // opened.
        JsonObject f = new JsonObject();
        f.addProperty("status", "3");
        f.addProperty("juInfo", "身份证照片不清晰");
        f.addProperty("endDate", "");
        driver().add("fenhong", f);
        MainActivity main = main("fenhong");
        assertTrue(text(main, R.id.tvShenheJujue).contains("身份证照片不清晰"));
        assertTrue(shown(main, R.id.tvChongxinTijiao));

        // approved by the platform
        f.addProperty("status", "2");
        // f is the same object the server holds, so these changes reach the server without another
        // add.
        f.addProperty("endDate", "2027-12-31");
        TabHost tabs = main.findViewById(R.id.tabhost);
        // Switching away and back makes the tab reload and show the approved state.
        tabs.setCurrentTabByTag("home");
        settle();
        tabs.setCurrentTabByTag("fenhong");
        settle();
        assertTrue(shown(main, R.id.llTongguo));
        assertEquals("1", text(main, R.id.tvRenshu));
        // With one member counted, the driver's income equals the pool.
        assertEquals(text(main, R.id.tvJiangchi), text(main, R.id.tvShouyi));
        assertEquals("分红会员到期时间：2027-12-31", text(main, R.id.tvDaoqi));
        String[] days = ((AAChartView) main.findViewById(R.id.chart)).getChartModel().categories;
        // The daily chart has 31 categories ending with today at index 30.
        assertEquals(31, days.length);
        assertEquals(LocalDate.now().toString(), days[30]);

        // Switching to months sets the categories to run from the shown start month to the current
        // month.
        click(main, R.id.tvYue);
        String[] months = ((AAChartView) main.findViewById(R.id.chart)).getChartModel().categories;
        assertEquals(text(main, R.id.startTime), months[0]);
        assertEquals(YearMonth.now().toString(), months[months.length - 1]);
    }

    @Test
    public void vipTierPaidByWechatStartsOnlyOncePaid() {
        NaviActivity vip = mine(VipFra.class);
        // The first tier card is the gold tier; its button opens the payment sheet with its price.
        View card = row(vip, R.id.ryVip, 0);
        assertEquals("黄金会员", rowText(card, R.id.tvTitle));
        click(card.findViewById(R.id.tvQiang));
        assertEquals("99.00", text(vip, R.id.tvPrice));
        click(find(vip, R.id.tvPay));

        // Takes the first stored payment, relying on it being the only one created so far.
        JsonObject pay = MoneyApi.of(server).payments.values().iterator().next();
        assertEquals("vip", Backend.str(pay, "what"));
        // The tier stays unchanged until the payment is paid; then the name and type change and
        // the VIP screen finishes.
        assertEquals("普通会员", Backend.str(driver(), "vipName"));
        wechatPaid(Backend.str(pay, "id"));
        assertEquals("黄金会员", Backend.str(driver(), "vipName"));
        assertEquals("2", Backend.str(driver(), "type"));
        assertTrue(vip.isFinishing());
    }

    @Test
    public void vipApplicationGoesToReviewAndARefusalOffersANewOne() {
        MainActivity main = main("home");
        NaviActivity apply = tap(main, R.id.rlVip);
        assertTrue(fragment(apply) instanceof ApplyVipFra);
        // The form is prefilled with the driver's name and phone.
        assertEquals("张三", text(apply, R.id.etName));
        assertEquals("13800000001", text(apply, R.id.etPhone));
        click(apply, R.id.tvSubmit);
        // Submitting sets mianVipStatus to "1" and finishes the form.
        assertEquals("1", Backend.str(driver(), "mianVipStatus"));
        assertTrue(apply.isFinishing());

        // refused by the platform; the home tab is opened again
        driver().addProperty("mianVipStatus", "3");
        driver().addProperty("mianVipJuInfo", "资料不全");
        // Relaunching main makes the home tab read the refused status; the same row then opens the
        // result screen, whose resubmit button opens the form again.
        main = main("home");
        NaviActivity result = tap(main, R.id.rlVip);
        assertTrue(fragment(result) instanceof ApplyVipResultFra);
        assertEquals("审核未通过", text(result, R.id.tvState));
        assertEquals("资料不全", text(result, R.id.tvContent));
        assertTrue(fragment(tap(result, R.id.tvChongxinTijiao)) instanceof ApplyVipFra);
    }

    @Test
    public void walletShowsTheBalanceAndTheLedgerNewestFirst() {
        NaviActivity wallet = mine(QianbaoFra.class);
        // The wallet shows the seeded balance and three ledger rows, the first carrying the
        // balance after it.
        assertEquals("356.50", text(wallet, R.id.tvYue));
        View first = row(wallet, R.id.ryMingxi, 0);
        assertEquals("邀请司机奖励", rowText(first, R.id.tvTitle));
        assertEquals("+20.00", rowText(first, R.id.tvPrice));
        assertEquals("余额 356.50", rowText(first, R.id.tvYue));
        assertEquals(3, ((RecyclerView) wallet.findViewById(R.id.ryMingxi)).getAdapter().getItemCount());
    }

    @Test
    public void withdrawalAboveTheBalanceOrWithAWrongPasswordIsRefused() {
        // A pay password is set on the account so the password step can pass.
        account().addProperty("payPasswd", "123456");
        NaviActivity tixian = tap(mine(QianbaoFra.class), R.id.tvTixian);
        assertTrue(fragment(tixian) instanceof TixianFra);
        assertEquals("356.50", text(tixian, R.id.tvYue));
        // The refusals come in this order: a missing amount, then 500 above the 356.50 balance
        // once the password is entered, then 50 with a wrong password.
        click(tixian, R.id.tvEnter);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        type(tixian, R.id.etAlipay, "zhang@example.com");
        type(tixian, R.id.etTixian, "500");
        click(tixian, R.id.tvEnter);
        password(tixian, "123456");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        type(tixian, R.id.etTixian, "50");
        click(tixian, R.id.tvEnter);
        password(tixian, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // Neither refusal changed the balance or added to the three ledger entries.
        assertEquals("356.50", Backend.str(driver(), "balance"));
        assertEquals(3, account().getAsJsonArray("ledger").size());

        // The 50 is still in the field; with the right password 356.50 minus 50 leaves 306.50, and
        // the withdrawal becomes the fourth ledger entry, at index 3.
        click(tixian, R.id.tvEnter);
        password(tixian, "123456");
        assertEquals("306.50", Backend.str(driver(), "balance"));
        JsonArray ledger = account().getAsJsonArray("ledger");
        assertEquals("提现到支付宝 zhang@example.com", Backend.str(ledger.get(3).getAsJsonObject(), "content"));
        assertTrue(tixian.isFinishing());
    }

    @Test
    public void aBoundCardAppearsInTheCardListAndTakesTheWithdrawal() {
        account().addProperty("payPasswd", "123456");
        NaviActivity tixian = tap(mine(QianbaoFra.class), R.id.tvTixian);
        click(tixian, R.id.tvBankName);
        // With no cards bound, the list holds only the add row at position 0.
        View add = row(tixian, R.id.ryBank, 0);
        assertEquals("+ 添加银行卡", rowText(add, R.id.tvBankName));
        click(add);
        NaviActivity bank = (NaviActivity) follow(tixian);
        assertTrue(fragment(bank) instanceof AddBankFra);
        type(bank, R.id.etName, "张三");
        type(bank, R.id.etBankCode, "6222020200112233445");
        click(bank, R.id.tvBank);
        // confirmPicker keeps the bank picker's default, which the next line checks.
        confirmPicker();
        assertEquals("中国工商银行", text(bank, R.id.tvBank));
        type(bank, R.id.etPhone, "13800000001");
        click(bank, R.id.tvSave);
        assertTrue(bank.isFinishing());
        // Saving stores one card on the account and finishes the add screen.
        assertEquals(1, account().getAsJsonArray("cards").size());

        click(tixian, R.id.tvBankName);
        View card = row(tixian, R.id.ryBank, 0);
        assertEquals("中国工商银行", rowText(card, R.id.tvBankName));
        // The row shows the last four digits of the typed card number, 3445.
        assertEquals("尾号3445", rowText(card, R.id.tvWeihao));
        click(card);
        // Choosing the card puts its full number into the field.
        assertEquals("6222020200112233445", text(tixian, R.id.tvBankName));
        type(tixian, R.id.etTixian, "100");
        click(tixian, R.id.tvEnter);
        password(tixian, "123456");
        // 356.50 minus 100 leaves 256.50, and the ledger's last entry names the bank and the tail
        // digits.
        assertEquals("256.50", Backend.str(driver(), "balance"));
        JsonArray ledger = account().getAsJsonArray("ledger");
        assertEquals("提现到中国工商银行 尾号3445", Backend.str(ledger.get(ledger.size() - 1).getAsJsonObject(), "content"));
    }

    @Test
    public void payPasswordIsSetAfterTwoMatchingEntries() {
        NaviActivity set = tap(mine(QianbaoFra.class), R.id.llPassword);
        assertTrue(fragment(set) instanceof SetPayPasswordFra);
        assertEquals("设置支付密码", text(set, R.id.tvHead));
        // The first six digits are kept and the field is cleared for the second entry.
        password(set, "135790");
        assertEquals("", text(set, R.id.pswEdit));
        // A different second entry is refused with a toast.
        password(set, "111111");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // A matching entry followed by tvEnter stores the password on the account and finishes the
        // screen.
        password(set, "135790");
        click(set, R.id.tvEnter);
        assertEquals("135790", Backend.str(account(), "payPasswd"));
        assertTrue(set.isFinishing());
    }

    /** Today: one completed order of 120.00 and a reward of 30.00; nothing else dated near today. */
    private void earnToday() {
        // Moves order 39001 to an old date so only the copy counts for today and this month.
        server.orders.get("39001").addProperty("createDate", "2020-01-05 10:00");
        // The copy, 39100, is dated today and carries 120.00.
        JsonObject o = server.orders.get("39001").deepCopy();
        o.addProperty("id", "39100");
        o.addProperty("dactMoney", "120.00");
        o.addProperty("createDate", LocalDate.now() + " 08:00");
        server.orders.put("39100", o);
        JsonObject reward = new JsonObject();
        reward.addProperty("content", "冲单奖励");
        reward.addProperty("date", LocalDate.now() + " 09:00");
        reward.addProperty("money", "30.00");
        reward.addProperty("sz", "1");
        reward.addProperty("kind", "jl");
        // Replaces the account ledger with a single reward of 30.00 dated today, with sz "1" and
        // kind "jl".
        JsonArray ledger = new JsonArray();
        ledger.add(reward);
        account().add("ledger", ledger);
    }

    @Test
    public void incomeStatisticsCountTodayTheMonthAndAll() {
        earnToday();
        NaviActivity tongji = mine(TongjiFra.class);
        // This month holds one order of 120.00; the all-time figures show two orders and 270.00,
        // since 39001 still counts there.
        assertEquals("1", text(tongji, R.id.tvDangyue));
        assertEquals("120.00", text(tongji, R.id.tvDangyueMoney));
        assertEquals("2", text(tongji, R.id.tvLeiji));
        assertEquals("270.00", text(tongji, R.id.tvLeijiMoney));
        assertEquals("1个订单共120.00元", text(tongji, R.id.tvPrice));
        // The reward is the first row of the income list.
        assertEquals("+30.00", rowText(row(tongji, R.id.ryShouzhi, 0), R.id.tvMoney));
    }

    @Test
    public void targetsSetShowAsProgressOnTheIncomeScreen() throws Exception {
        earnToday();
        // A controller of its own lets the test pause and resume the income screen after the
        // targets change; the finally block destroys it even when an assertion fails.
        ActivityController<NaviActivity> c = Robolectric.buildActivity(NaviActivity.class,
                NaviActivity.intent(RuntimeEnvironment.getApplication(), ShouruFra.class, null)).setup();
        try {
            settle();
            NaviActivity shouru = c.get();
            // 120.00 from the order plus the 30.00 reward gives 150.00; before any target is set
            // the order goal reads 1 of 10.
            assertEquals("150.00", text(shouru, R.id.tvZong));
            assertEquals("订单收入：120.00 (1单)", text(shouru, R.id.tvDingdan));
            assertEquals("奖励收入：30.00", text(shouru, R.id.tvJiangli));
            assertEquals("1/10单", text(shouru, R.id.tvJieMubiao));
            click(shouru, R.id.llYuejie);
            // The monthly view lists six items and keeps the same total.
            assertEquals(6, ((RecyclerView) shouru.findViewById(R.id.ryZhu)).getAdapter().getItemCount());
            assertEquals("150.00", text(shouru, R.id.tvZong));

            NaviActivity set = tap(shouru, R.id.tvSet);
            assertTrue(fragment(set) instanceof SetMubiaoFra);
            // The target form opens with 500 as the money goal.
            assertEquals("500", text(set, R.id.etMubiao));
            type(set, R.id.etMeiri, "4");
            type(set, R.id.etMubiao, "200");
            click(set, R.id.tvSave);
            assertTrue(set.isFinishing());
            // Resuming reloads the targets: 1 of 4 orders gives 25 and 150 of 200 gives 75 on the
            // progress bars.
            c.pause().resume();
            settle();
            assertEquals("1/4单", text(shouru, R.id.tvJieMubiao));
            assertEquals("150/200元", text(shouru, R.id.tvShouMubiao));
            assertEquals(25f, progress(shouru, R.id.Jieprogress), 0.01);
            assertEquals(75f, progress(shouru, R.id.Shouprogress), 0.01);
        } finally {
            c.pause().stop().destroy();
        }
    }

    private static float progress(Activity a, int id) throws ReflectiveOperationException {
        // Reads the bar's private float field progress by reflection; setAccessible lets the test
        // read it.
        java.lang.reflect.Field f = CircularProgressBar.class.getDeclaredField("progress");
        f.setAccessible(true);
        return f.getFloat(a.findViewById(id));
    }
}
