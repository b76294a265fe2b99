/*
 * Tests the invite-for-reward screens for driver 10001: the invite tab of MainActivity, the same
 * page opened from Mine, the face-to-face poster with its share and copy actions, and the reward
 * and invite record lists. Most tests start from inviteTab. They follow the screen each click
 * opens with opened and read list rows as text through the AreaTest helpers.
 */
package com.dorrivik.hydriver.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.activity.MainActivity;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.fragment.fra.InviteFra;
import com.dorrivik.hydriver.ui.fragment.fra.JiangliFra;
import com.dorrivik.hydriver.ui.fragment.fra.YaoqingFra;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import server.Backend;

/** Invite for reward: the tab, the Mine entry, the share poster, reward and invite records. */
public class InviteTest extends AreaTest {

    /** The main screen with the invite tab shown, as the tab button (or HomeFra's "邀请" event) shows it. */
    private MainActivity inviteTab() {
        loginAs("10001");
        MainActivity main = launch(MainActivity.class, null);
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("invite");
        // settle lets the tab's pending work run before the caller reads its views.
        settle();
        return main;
    }

    @Test
    public void theTabAndTheMineEntryShowTheRewardsTheServerHolds() {
        MainActivity main = inviteTab();
        // 25 = the two cash rewards (20 + 5); the coupon is not cash
        assertEquals("25", text(main, R.id.tvLeiji));
        assertEquals("3", text(main, R.id.tvYaoqing));
        assertEquals("邀请货主下单，每单奖励5元", text(main, R.id.tvHuozhu));
        assertEquals("邀请司机入驻，完成首单得现金奖励", text(main, R.id.tvSijibai));
        assertEquals(View.GONE, main.findViewById(R.id.llAuth).getVisibility());
        // the driver invite goes to WeChat, which the share stand-in refuses
        click(main, R.id.imSiji);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // Reset so that the next failure toast is known to come from the Mine page's click and not
        // from the tab's earlier one.
        ShadowToast.reset();
        NaviActivity mine = open(InviteFra.class, null);
        assertEquals("邀请有奖", mine.titleTv.getText().toString());
        assertEquals("25", text(mine, R.id.tvLeiji));
        assertEquals("3", text(mine, R.id.tvYaoqing));
        click(mine, R.id.imSiji);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFaceToFacePosterIsACodeOfTheDriverLinkItCopiesAndSharesThroughUmeng() throws Exception {
        MainActivity main = inviteTab();
        click(main, R.id.imMianSiji);
        ImageView poster = (ImageView) find(main, R.id.image);
        // The poster loads asynchronously; up to 100 settle rounds wait for its drawable.
        for (int i = 0; i < 100 && poster.getDrawable() == null; i++) {
            settle();
        }
        assertNotNull(poster.getDrawable());
        // Robolectric keeps no pixels of a loaded picture: the code is read from the image the poster loads
        BufferedImage png = ImageIO.read(new URL(Backend.str(server.drivers.get("10001"), "shareSjImg")));
        int w = png.getWidth(), h = png.getHeight();
        String link = "http://203.0.113.10:88/h5/#/pages/registerDriver/registerDriver?shareNo=ZS10001&type=2";
        // qr must decode from the pixels the driver registration link carrying this driver's share
        // number.
        assertEquals(link, qr(w, h, png.getRGB(0, 0, w, h, null, 0, w)));
        click(find(main, R.id.text1));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        click(find(main, R.id.text4));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy action puts that same link on the clipboard.
        assertEquals(link, clip.getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardRecordsListCouponsAndCash() {
        MainActivity main = inviteTab();
        click(main, R.id.llJiangli);
        NaviActivity jiangli = opened(main, JiangliFra.class);
        String rows = rows(jiangli, R.id.xRecyclerView);
        assertTrue(rows, rows.startsWith("20 邀请司机奖励"));
        assertTrue(rows, rows.contains("运费优惠券 满100元可用 2026.12.01-2026.12.31 到期"));
        // split drops the trailing empty piece, so three newline-ended rows give 3: the cash
        // reward of 20 first, with the coupon among them.
        assertEquals(3, rows.split("\n").length);
    }

    @Test
    public void inviteRecordsSplitShippersAndDrivers() {
        MainActivity main = inviteTab();
        click(main, R.id.llYaoqing);
        NaviActivity yaoqing = opened(main, YaoqingFra.class);
        String shippers = rows(yaoqing, R.id.ryYaoqing);
        // The shipper page lists both shipper invitees and not the invited driver.
        assertTrue(shippers, shippers.contains("李老板") && shippers.contains("赵女士") && !shippers.contains("刘师傅"));

        click(yaoqing, R.id.tvSiji);
        // After tvSiji, the driver records sit in the pager's second child, which has its own
        // ryYaoqing list.
        View page = ((androidx.viewpager.widget.ViewPager) yaoqing.findViewById(R.id.viewPager)).getChildAt(1);
        // The list has exactly one driver row, with the phone number masked.
        assertEquals("刘师傅 138****5678 2026-12-01\n", rows(page.findViewById(R.id.ryYaoqing)));
    }
}
