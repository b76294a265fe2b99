/*
 * Tests the message screens of driver 10001 against the server's record: the notification list and
 * its read-all, a behaviour notice, the weekly service report with its questionnaire, and a course
 * with its lessons and video. The helpers chain the screens, each opening the next by clicking a
 * row. messages opens the list, report follows its top row, and course follows the report's first
 * course. The checks read the server record through mine and unread. The test object also
 * subscribes to EventBus to collect the event types the list posts.
 */
package com.dorrivik.hydriver.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.bean.SendmessageBean;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.fragment.fra.KeChengDetailFra;
import com.dorrivik.hydriver.ui.fragment.fra.MessageListFra;
import com.dorrivik.hydriver.ui.fragment.fra.ServiceLeveFankuiFra;
import com.dorrivik.hydriver.ui.fragment.fra.ServiceLeveFra;
import com.dorrivik.hydriver.ui.fragment.fra.VideoFra;
import com.dorrivik.hydriver.ui.fragment.fra.XingweiFra;
import com.dorrivik.hydriver.view.MyVideo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import cn.jzvd.Jzvd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Service notifications, the behaviour notice, the weekly service report, its questionnaire and courses. */
public class MessageTest extends AreaTest {

    /**
     * Event types seen while this instance is registered, filled by onEvent.
     */
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(SendmessageBean bean) {
        posted.add(bean.type);
    }

    @Before
    public void login() {
        loginAs("10001");
    }

    private JsonArray mine(String key) {
        JsonArray a = server.drivers.get("10001").getAsJsonArray(key);
        // A missing array counts as empty, so a size of 0 means nothing was stored yet.
        return a == null ? new JsonArray() : a;
    }

    private int unread() {
        int n = 0;
        for (JsonElement m : mine("messages")) {
            // Only messages whose isRead is the string 0 count as unread.
            n += m.getAsJsonObject().get("isRead").getAsString().equals("0") ? 1 : 0;
        }
        return n;
    }

    /** The notification list, with the report message on top. */
    private NaviActivity messages() {
        return open(MessageListFra.class, null);
    }

    @Test
    public void notificationsListTheMessagesAndReadAllClearsTheUnreadMarks() {
        assertEquals(3, unread());
        // Registered only while the list opens, so posted holds just the events that opening sent.
        EventBus.getDefault().register(this);
        NaviActivity list = messages();
        EventBus.getDefault().unregister(this);

        String rows = rows(list, R.id.xRecyclerView);
        // split drops the trailing empty piece, so four newline-ended rows give 4.
        assertEquals(4, rows.split("\n").length);
        assertTrue(rows, rows.startsWith("服务水平周报 2026-12-07 09:00 查看报告 >\n"));
        assertTrue(rows, rows.contains("订单已完成 2026-12-02 12:10 订单HY2026039001已完成，运费已入账"));
        // Merely opening the list marks every message read on the server, from 3 unread to 0.
        assertEquals(0, unread());
        assertTrue(posted.contains("更新消息"));
    }

    @Test
    public void aBehaviourNoticeShowsItsRecordAndOrder() {
        NaviActivity list = messages();
        // row lays the list out first, so row 2 exists as a view to click.
        click(row(list, R.id.xRecyclerView, 2));
        NaviActivity notice = opened(list, XingweiFra.class);
        assertEquals("收到用户差评", text(notice, R.id.tvTitle));
        assertEquals("XW202612020001", text(notice, R.id.tvBianhao));
        assertEquals("HY2026039001", text(notice, R.id.tvDingdan));
        assertEquals("*扣除行为分 3 分", text(notice, R.id.tvFenshu));
        assertEquals("装货地：北京市北京市通州区\n卸货地：北京市北京市海淀区\n", rows(notice, R.id.ryJing));
    }

    /** The weekly report, opened from its message. */
    private NaviActivity report() {
        NaviActivity list = messages();
        click(row(list, R.id.xRecyclerView, 0));
        return opened(list, ServiceLeveFra.class);
    }

    @Test
    public void theWeeklyReportCountsTheWeeksRecordsAndListsItsCourses() {
        NaviActivity report = report();
        assertEquals("统计周期  2026.11.30-2026.12.06", text(report, R.id.tvZhouqi));
        assertEquals("1", text(report, R.id.tvChaping));
        assertEquals("1", text(report, R.id.tvQuxiao));
        assertEquals("比85%的司机少", text(report, R.id.tvBaifen));
        assertEquals("如何减少取消订单 接单前核对时间和地址，避免有责取消 去学习 >\n提升用户评价 准时到达、礼貌沟通、轻拿轻放 去学习 >\n",
                rows(report, R.id.ryFenxi));
    }

    @Test
    public void theQuestionnaireWantsTextAndIsKeptByTheServer() {
        NaviActivity report = report();
        click(report, R.id.tvFankui);
        NaviActivity fankui = opened(report, ServiceLeveFankuiFra.class);
        click(fankui, R.id.tvSubmit);
        // An empty submit is refused with a toast, and nothing reaches the server.
        assertEquals("请输入您对服务水平周报的建议或意见！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, mine("wenjuan").size());

        type(fankui, R.id.etContent, "希望多一些装卸课程");
        click(fankui, R.id.tvSubmit);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        // The typed text is stored as info of the first questionnaire entry.
        assertEquals("希望多一些装卸课程", mine("wenjuan").get(0).getAsJsonObject().get("info").getAsString());
    }

    /** The first course of the report. */
    private NaviActivity course() {
        NaviActivity report = report();
        click(row(report, R.id.ryFenxi, 0));
        return opened(report, KeChengDetailFra.class);
    }

    @Test
    public void aCourseShowsItsLessonsAndTakesALike() {
        NaviActivity course = course();
        assertEquals("如何减少取消订单", text(course, R.id.tvTitle));
        assertEquals("如何减少取消订单", course.titleTv.getText().toString());
        assertEquals("接单前确认信息 未学习\n与货主沟通改约 未学习\n", rows(course, R.id.ryKecheng));
        assertEquals("12", text(course, R.id.tvZan));

        click(course, R.id.llZan);
        // One like raises the count from 12 to 13 and records the course id in kcZan.
        assertEquals("13", text(course, R.id.tvZan));
        assertEquals("91001", mine("kcZan").get(0).getAsString());
    }

    @Test
    public void aFinishedVideoIsReportedOnce() {
        NaviActivity course = course();
        click(row(course, R.id.ryKecheng, 0));
        NaviActivity video = opened(course, VideoFra.class);
        MyVideo player = video.findViewById(R.id.jzVideo);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("/files/kecheng-92001.mp4"));

        // the player prepares on its own thread; the one-second placeholder clip then plays to its end
        for (int i = 0; i < 100 && player.state != Jzvd.STATE_PLAYING; i++) {
            settle();
        }
        // Advancing the main looper's clock by one second lets the one-second clip reach its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 100 && player.state != Jzvd.STATE_AUTO_COMPLETE; i++) {
            settle();
        }
        // Closing the page after completion reports the lesson: exactly one kcXue entry, with the
        // lesson id that also names the video file.
        click(video, R.id.imFinish);
        assertEquals(1, mine("kcXue").size());
        assertEquals("92001", mine("kcXue").get(0).getAsJsonObject().get("kcId").getAsString());
    }
}
