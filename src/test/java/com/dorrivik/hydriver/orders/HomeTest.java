/*
 * Robolectric tests that start the driver app from WelcomeActivity as a logged-in driver at a
 * stored position, then check the home tab, the order hall, my orders and the dialogs the home
 * screen raises. Each test edits the in-memory server's orders and drivers through Backend.set
 * before or between UI steps. It drives the screens with clicks, refreshes and EventBus posts,
 * then asserts on both the views and the server fields. The static helpers place, screen, dialog,
 * dialogText and card are shared with the other order tests. screen and dialog read Robolectric's
 * record of started intents and shown dialogs, so what they return depends on what happened since
 * the last read.
 */
package com.dorrivik.hydriver.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.hydriver.AppTestBase;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.ui.activity.MainActivity;
import com.dorrivik.hydriver.ui.activity.WelcomeActivity;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.Backend;

/** The home tab and my orders, from the app's start. */
public class HomeTest extends AppTestBase {

    /** Stores a position as the location owner does (prefs lat/lng), logs in and opens the main tabs. */
    static void place(double lat, double lng) {
        // Writes only the lat and lng prefs, as decimal strings (39.906 is stored as "39.906");
        // logging in and launching are left to callers such as home and OrderDetailTest.detail.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "lat", String.valueOf(lat));
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "lng", String.valueOf(lng));
    }

    /**
     * Logs in, places the driver and launches WelcomeActivity; follow then takes the activity that
     * screen started, which must be MainActivity or the cast throws.
     */
    private MainActivity home(String uid) {
        loginAs(uid);
        place(39.906, 116.657); // 通州：订单 30001 的装货地
        return (MainActivity) follow(launch(WelcomeActivity.class, null));
    }

    /** The NaviActivity screen that from started last, and its arguments' orderId. */
    static String screen(Activity from) {
        // Robolectric removes the intent it hands back, so each call sees a new start. Screens
        // started from the application context are queued on the application, hence the second
        // look.
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (i == null) {
            // null means nothing was started since the last read, which the tests use to prove a
            // tap opened no screen.
            return null;
        }
        String name = i.getStringExtra("fragment");
        String id = i.getBundleExtra("args") == null ? null : i.getBundleExtra("args").getString("orderId");
        // Keeps the simple class name after the last dot and appends the orderId when args carry
        // one. A fragment extra ending in .OrderDetailFra with orderId 30001 gives "OrderDetailFra
        // 30001"; without args it is just "OrderDetailFra". An intent lacking the fragment extra
        // throws NullPointerException here.
        return name.substring(name.lastIndexOf('.') + 1) + (id == null ? "" : " " + id);
    }

    /** The view of a dialog now showing (newest first); null when none shows it. */
    static View dialog(int id) {
        // The list keeps dialogs shown earlier in the test, so the isShowing check is what makes a
        // dismissed dialog read as null. Scanning from the end prefers the newest when several
        // hold the same id.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        return null;
    }

    static String dialogText(int id) {
        // Throws NullPointerException when no showing dialog has the id, and ClassCastException
        // when the view is not a TextView.
        return ((TextView) dialog(id)).getText().toString();
    }


    /**
     * getChildAt counts the rows now laid out, not adapter positions, so i matches position i only
     * while the list sits at its top.
     */
    static String card(RecyclerView list, int i) {
        return texts(list.getChildAt(i));
    }

    /**
     * The tests rely on edits to the returned object reaching the next server response, as the
     * refreshes after take show.
     */
    private JsonObject order(String id) {
        return server.orders.get(id);
    }

    /**
     * Assigns the order to a driver and a status in one step. The tests use 13 and 14 for taken
     * orders and 20 for a finished one, and idOf treats 12 as still in the hall.
     */
    private void take(String id, String uid, String status) {
        Backend.set(order(id), "sijiId", uid);
        Backend.set(order(id), "status", status);
    }

    @Test
    public void homeTogglesListeningAndPagesTheOrderHallNearestFirst() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = home("10001");
        TextView open = main.findViewById(R.id.tvOpen);
        assertEquals("开启听单", open.getText().toString());
        // Each tap flips both the label and the driver's isOpenOrder flag on the server: 1 while
        // listening, 0 otherwise.
        click(open);
        assertEquals("听单中", open.getText().toString());
        assertEquals("1", Backend.str(server.drivers.get("10001"), "isOpenOrder"));
        click(open);
        assertEquals("开启听单", open.getText().toString());
        assertEquals("0", Backend.str(server.drivers.get("10001"), "isOpenOrder"));

        assertTrue(text(main, R.id.marqueeGonggao).startsWith("司机王师傅"));
        assertTrue(text(main, R.id.marqueeView).startsWith("张师傅邀请"));

        // 15 orders wait: page 1 holds 10, nearest (30001 at 通州) first; page 2 the other 5; then no more
        RecyclerView hall = main.findViewById(R.id.ryQita);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Page size 10: of the 15 waiting orders the first load shows 10, and the first load-more
        // adds the remaining 5.
        assertEquals(10, hall.getAdapter().getItemCount());
        // The distance is 0.00 km because home placed the driver exactly at 30001's loading point,
        // so that order sorts first. The card text serves as the assertion message.
        assertTrue(card(hall, 0), card(hall, 0).contains("距我0.00公里") && card(hall, 0).contains("通州区"));
        refresh.autoLoadMore();
        settle();
        assertEquals(15, hall.getAdapter().getItemCount());
        refresh.autoLoadMore();
        settle();
        // A third load finds nothing left, so the count stays at 15 and the footer shows the
        // no-more text.
        assertEquals(15, hall.getAdapter().getItemCount());
        assertTrue(texts(refresh).contains("没有更多数据了"));

        // another driver takes 30001, this one 30002: a refresh shows them where they now belong
        take("30001", "10002", "13");
        take("30002", "10001", "14");
        refresh.autoRefresh();
        settle();
        // After the two takes, 13 orders remain free, so the refreshed first page again holds 10
        // and no longer starts with 30001.
        assertEquals(10, hall.getAdapter().getItemCount());
        assertFalse(card(hall, 0).contains("通州区"));
        RecyclerView mine = main.findViewById(R.id.ryJinxing);
        // Only 30002 belongs to 10001 and is under way; 30001 went to driver 10002 and leaves the
        // hall.
        assertEquals(1, mine.getAdapter().getItemCount());
        assertTrue(card(mine, 0).contains("装货地：北京市北京市大兴区"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvQita).getVisibility());
        refresh.autoLoadMore();
        settle();
        // 10 plus the remaining 3 of the 13 free orders.
        assertEquals(13, hall.getAdapter().getItemCount());

        // 30002 done: the next refresh shows nothing under way
        take("30002", "10001", "20");
        refresh.autoRefresh();
        settle();
        // Status 20 drops 30002 from the under-way list.
        assertEquals(0, mine.getAdapter().getItemCount());
    }

    @Test
    public void anOrderOpensOnlyForACertifiedDriverAndOnlyWhileStillFree() {
        MainActivity main = home("10001");
        RecyclerView hall = main.findViewById(R.id.ryQita);
        // The first card is the nearest, 30001, as the first test showed.
        click(hall.getChildAt(0));
        assertEquals("OrderDetailFra 30001", screen(main));

        // the second card was taken meanwhile: no detail, a toast, and the hall reloads without it
        String second = card(hall, 1);
        // idOf must read the card before take, because it only matches orders still at status 12.
        take(idOf(second), "10002", "13");
        click(hall.getChildAt(1));
        // A tap on a card whose order is no longer free starts nothing.
        assertNull(screen(main));
        assertEquals("该订单已被抢走", ShadowToast.getTextOfLatestToast());
        // The hall was reloaded after the refused tap, so row 1 now shows another order.
        assertFalse(card(hall, 1).equals(second));
    }

    /** The order id of a hall card, found by its stops and price in the server's orders. */
    private String idOf(String card) {
        // Matches on status 12, on the card containing the order's dactMoney, and on the province
        // of its second stop (subs index 1). If two free orders share both values, the first one
        // iterated is returned; if none matches, the test fails with the card text.
        for (JsonObject o : server.orders.values()) {
            if (Backend.str(o, "status").equals("12") && card.contains(Backend.str(o, "dactMoney"))
                    && card.contains(Backend.str(o.getAsJsonArray("subs").get(1).getAsJsonObject(), "sprovinces"))) {
                return Backend.str(o, "id");
            }
        }
        throw new AssertionError(card);
    }

    @Test
    public void anUncertifiedDriverSeesTheAuthAndMembershipRowsButOpensNoOrder() {
        MainActivity main = home("10002");
        // Driver 10002 gets the auth row and a disabled listening button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cvAuth).getVisibility());
        assertEquals("去认证", text(main, R.id.tvAuth));
        assertFalse(main.findViewById(R.id.tvOpen).isEnabled());
        RecyclerView hall = main.findViewById(R.id.ryQita);
        click(hall.getChildAt(0));
        // screen consumes each intent it reads, so every assertion below sees only the start
        // caused by the click just before it.
        assertNull(screen(main));
        click(main, R.id.cvAuth);
        assertEquals("JiamengFra", screen(main));
        click(main, R.id.rlVip);
        assertEquals("ApplyVipFra", screen(main));
    }

    public static class Invites {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(SendmessageBean bean) {
            seen.add(bean.type);
        }
    }

    @Test
    public void theDailyRedPacketShowsOnceADayAndLeadsToInviting() {
        Invites invites = new Invites();
        // Registered before home so that the invite event posted from the home dialog is captured.
        EventBus.getDefault().register(invites);
        MainActivity main = home("10001");
        assertEquals("8.88", dialogText(R.id.tvMoeny));
        // The pattern has no zero padding, so month and day are one or two digits, the form the
        // app must store under time for the check to pass.
        String today = new SimpleDateFormat("yyyy-M-d").format(new Date());
        assertEquals(today, SharePrefUtil.getString(main, "time", ""));
        EventBus.getDefault().unregister(main); // 邀请页在别的分支：只看首页发出的切换请求
        // The invite button posts a SendmessageBean of type 邀请 and closes the red-packet dialog.
        click(dialog(R.id.tvYaoqing));
        EventBus.getDefault().unregister(invites);
        assertTrue(invites.seen.contains("邀请"));
        assertNull(dialog(R.id.tvMoeny));

        int shown = ShadowDialog.getShownDialogs().size();
        // A second MainActivity on the same day finds today under time and shows no dialog, so the
        // count of shown dialogs is unchanged.
        launch(MainActivity.class, null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theHowToGetOrdersNoticeShowsForANewDriverAndLeadsToNotificationSettings() {
        // isNew 1 marks a new driver; the city and area prefs feed the location line of the
        // notice.
        Backend.set(server.drivers.get("10001"), "isNew", "1");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "city", "北京市");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "area", "通州区");
        MainActivity main = home("10001");
        assertTrue(dialogText(R.id.tvSite).startsWith("当前位置：北京市 - 通州区"));
        // The app resets isNew on the server, so the notice shows once.
        assertEquals("0", Backend.str(server.drivers.get("10001"), "isNew"));
        click(dialog(R.id.llJiedan));
        assertEquals("TongzhiFra", screen(main));
        // The voice icon opens another sheet whose llHengfu row leads to the same notification
        // settings screen.
        click(main, R.id.imVoice);
        click(dialog(R.id.llHengfu));
        assertEquals("TongzhiFra", screen(main));
    }

    @Test
    public void myOrdersListTheFourStatusPagesOfTheMonth() {
        // yyyy-MM is seven characters long, so substring(7) keeps each createDate's day and time
        // and only moves it into the current month.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        for (JsonObject o : server.orders.values()) {
            Backend.set(o, "createDate", month + Backend.str(o, "createDate").substring(7));
        }
        JsonObject quotes = new JsonObject();
        // A quotes object maps driver ids to bids; 10001's bid of 120 puts 30006 on the quoting
        // page.
        Backend.set(quotes, "10001", "120");
        order("30006").add("quotes", quotes);
        // 30004, taken by 10001 at status 13, fills the accepted page.
        take("30004", "10001", "13");
        MainActivity main = home("10001");
        TabHost tabs = main.findViewById(R.id.tabhost);
        tabs.setCurrentTabByTag("order");
        settle();

        RecyclerView tabRow = main.findViewById(R.id.ryTab);
        String[] states = {"报价中 >", "已接单 >", "已完成 >", "已取消 >"};
        String[] sums = {"1个订单，共155.00元", "1个订单，共125.00元", "1个订单，共150.00元", "1个订单，共95.00元"};
        // Each of the four status tabs must hold exactly one order and its own total line; the
        // card text serves as the assertion message.
        for (int page = 0; page < 4; page++) {
            click(tabRow.getChildAt(page));
            View shown = pageView(main);
            RecyclerView list = shown.findViewById(R.id.ryOrder);
            assertEquals(1, list.getAdapter().getItemCount());
            assertTrue(card(list, 0), card(list, 0).contains(states[page]));
            assertEquals(sums[page], ((TextView) shown.findViewById(R.id.tvPrice)).getText().toString());
        }
        // After the loop the cancelled page is current, so its only card shows the cancel reason.
        assertTrue(card(pageView(main).findViewById(R.id.ryOrder), 0).contains("取消原因：货主取消"));
        click(tabRow.getChildAt(1));
        click(((RecyclerView) pageView(main).findViewById(R.id.ryOrder)).getChildAt(0));
        assertEquals("OrderDetailFra 30004", screen(main));
        click(tabRow.getChildAt(2));
        click(((RecyclerView) pageView(main).findViewById(R.id.ryOrder)).getChildAt(0));
        // A finished order opens a different detail screen from an accepted one.
        assertEquals("OrderDetailOkFra 39001", screen(main));
    }

    /** The page the order tab's ViewPager shows now. */
    private static View pageView(MainActivity main) {
        // Asks the adapter's getItem for the current index and returns that fragment's view, which
        // is null unless getItem returns the attached instance.
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewPager);
        androidx.fragment.app.FragmentPagerAdapter adapter = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        return adapter.getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void aPushedNewOrderPopsUpWithACountdownAndOpensLikeATap() {
        MainActivity main = home("10001");
        SendmessageBean word = new SendmessageBean();
        // Type 刷新订单 with an order id as content raises the new-order popup for that order.
        word.type = "刷新订单";
        word.content = "30002";
        EventBus.getDefault().post(word);
        settle();
        assertEquals("95.00", dialogText(R.id.tvPrice));
        assertEquals("货主期望价", dialogText(R.id.tvTekuai));
        assertTrue(texts(dialog(R.id.ryRemark)).contains("需要搬运"));
        click(dialog(R.id.llJiedan));
        assertEquals("OrderDetailFra 30002", screen(main));

        // The same bean object is posted again, now with another order id.
        word.content = "30001";
        EventBus.getDefault().post(word);
        settle();
        assertEquals("80.00", dialogText(R.id.tvPrice));
        // Advancing the main looper 31 seconds runs the countdown out: the popup closes by itself
        // and starts no screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(dialog(R.id.cdvTime));
        assertNull(screen(main));
    }
}
