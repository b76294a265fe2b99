/*
 * Drives the standing screens of the Mine tab for driver 10001, opening each screen on its own and
 * checking texts and list rows against the seeded test server. The level, behaviour score, review
 * and punctuality tests only read. The appeal tests write, then use record to read the driver's
 * xingRecords array on the server and see what the app sent. The appeal-with-photo test grants the
 * media permissions and advances the clock before the picker opens, in that order.
 */
package com.dorrivik.hydriver.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.fragment.fra.DengjiFra;
import com.dorrivik.hydriver.ui.fragment.fra.PingjiaFra;
import com.dorrivik.hydriver.ui.fragment.fra.WeiguiDetailFra;
import com.dorrivik.hydriver.ui.fragment.fra.WeiguiFra;
import com.dorrivik.hydriver.ui.fragment.fra.XingweiFenFra;
import com.dorrivik.hydriver.ui.fragment.fra.ZhundianlvFra;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The Mine tab's standing entries: level, behaviour score, violations and appeals, reviews, punctuality. */
public class StandingTest extends AreaTest {

    /**
     * Every test runs logged in as driver 10001, the same driver whose records record reads.
     */
    @Before
    public void login() {
        loginAs("10001");
    }

    /**
     * Finds a violation record by id by walking the driver's xingRecords array. It throws an
     * AssertionError carrying the id when none matches, so a seed without that record fails the
     * test instead of returning null.
     */
    private JsonObject record(String id) {
        for (JsonElement e : server.drivers.get("10001").getAsJsonArray("xingRecords")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void levelShowsTheDriversLevelAndItsRights() {
        NaviActivity dengji = open(DengjiFra.class, null);
        assertEquals("Lv.3", text(dengji, R.id.tvLeve));
        assertEquals("(860分)", text(dengji, R.id.tvFenshu));
        assertEquals("我的权益：优先派单，提现免手续费3次/月，专属客服", text(dengji, R.id.tvQuanyi));
        // Counts rows by splitting the joined row text on newlines, so four lines means four level
        // entries.
        assertEquals(4, rows(dengji, R.id.ryDengji).split("\n").length);
    }

    @Test
    public void behaviourScoreListsRecordsAndDiagnosesTheDeductions() {
        NaviActivity xingwei = open(XingweiFenFra.class, null);
        assertEquals("96", text(xingwei, R.id.tvFenshu));
        String rows = rows(xingwei, R.id.ryJilu);
        // The list must start with the cancellation deduction and also hold the on-time bonus
        // further down.
        assertTrue(rows, rows.startsWith("司机有责取消订单 2026-12-03 16:00 -5分\n"));
        assertTrue(rows, rows.contains("连续按时完成订单 2026-11-05 20:00 +1分"));

        // The diagnosis text is checked only after llZhenduan is clicked, so the click must come
        // before the visibility check.
        click(xingwei, R.id.llZhenduan);
        assertEquals(View.VISIBLE, xingwei.findViewById(R.id.tvXingwei).getVisibility());
        assertEquals("共扣分3次，累计扣除13分；其中有责取消2次，用户差评1次。", text(xingwei, R.id.tvXingwei));
    }

    @Test
    public void violationsAndAppealsListTheirRecordsAndOpenTheDetail() {
        NaviActivity weigui = open(WeiguiFra.class, null);
        ViewPager pager = weigui.findViewById(R.id.viewPager);
        // The first pager page holds the appeals; the single trailing newline in the expected text
        // means exactly one row.
        assertEquals("司机有责取消订单  -5分 2026-11-10 09:30 申诉失败\n", rows(pager.getChildAt(0).findViewById(R.id.ryPingjia)));

        click(weigui, R.id.llWeigui);
        // Clicking llWeigui moves to the second page, whose list reuses the ryPingjia id inside
        // its own page view.
        View violations = pager.getChildAt(1).findViewById(R.id.ryPingjia);
        assertEquals(3, rows(violations).split("\n").length);
        // laidOut makes sure the rows exist as children before the second one, the bad-review
        // violation, is tapped.
        click(laidOut(violations).getChildAt(1));
        NaviActivity detail = opened(weigui, WeiguiDetailFra.class);
        assertEquals("收到用户差评", text(detail, R.id.tvTitle));
        assertEquals("HY2026039001", text(detail, R.id.tvDingdan));
        assertEquals("装货地：北京市北京市通州区\n卸货地：北京市北京市海淀区\n", rows(detail, R.id.ryJing));
    }

    @Test
    public void anAppealWithAPhotoIsHeldByTheServerAndShown() throws Exception {
        Bundle args = new Bundle();
        args.putString("infoId", "61002");
        NaviActivity detail = open(WeiguiDetailFra.class, args);
        // Record 61002 is one that can still be appealed, so the appeal form is visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llShensu).getVisibility());

        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // PictureSelector ignores a second opening within 600 ms of the clock (which starts near 0 here)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(row(detail, R.id.ryUpLoad, 0).findViewById(R.id.llAddImage));
        pick(detail, picture("chengju"));
        type(detail, R.id.etShensuliyou, "货主临时改约，有聊天记录为证");
        click(detail, R.id.tvSubmit);

        // Once the appeal is stored, status is "1" and the record holds the typed reason and one
        // image; the screen then switches to the detail view showing the reason.
        JsonObject r = record("61002");
        assertEquals("1", r.get("status").getAsString());
        assertEquals("货主临时改约，有聊天记录为证", r.get("shenInfo").getAsString());
        assertEquals(1, r.getAsJsonArray("shenImgs").size());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llDetail).getVisibility());
        assertEquals("货主临时改约，有聊天记录为证", text(detail, R.id.tvShensuliyou));
    }

    @Test
    public void anAppealWithoutAReasonIsRefused() {
        Bundle args = new Bundle();
        args.putString("infoId", "61001");
        NaviActivity detail = open(WeiguiDetailFra.class, args);
        // Submitting with an empty reason only shows a toast; status stays the empty string, so
        // nothing reached the server.
        click(detail, R.id.tvSubmit);
        assertEquals("请输入申诉理由", ShadowToast.getTextOfLatestToast());
        assertEquals("", record("61001").get("status").getAsString());
    }

    @Test
    public void reviewsOfThisMonthWithTheirGoodRate() {
        NaviActivity pingjia = open(PingjiaFra.class, null);
        // Two reviews this month, half of them good, give the 50% rate.
        assertEquals("好评率50%", text(pingjia, R.id.tvHaoping));
        assertEquals("2个评价", text(pingjia, R.id.tvPingNum));
        String rows = rows(pingjia, R.id.ryPingjia);
        // The first reviewer's name leads the row, and the stars are rendered as asterisks.
        assertTrue(rows, rows.startsWith("李老板 ") && rows.contains("********"));
    }

    @Test
    public void punctualityShowsTheDriversRate() {
        NaviActivity zhundian = open(ZhundianlvFra.class, null);
        assertEquals("98%", text(zhundian, R.id.tvZhundian));
    }
}
