/*
 * Exercises the Mine tab of MainActivity and the screens reached from it, against the seeded test
 * server, as driver 10001. Tests either enter through hub, which builds MainActivity, picks the
 * mine tab and keeps its controller in main, or open a single screen directly; follow then picks
 * up the next screen a click started. After a screen writes to the server, backToHub pauses and
 * resumes the hub so it shows the new data, and closeMain tears the hub down after each test.
 * Server state is read through driver, the shared preferences through pref, and served pages
 * through get.
 */
package com.dorrivik.hydriver.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorrivik.hydriver.AppTestBase;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.activity.MainActivity;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.fragment.fra.AboutFra;
import com.dorrivik.hydriver.ui.fragment.fra.EditPasswordFra;
import com.dorrivik.hydriver.ui.fragment.fra.IconFra;
import com.dorrivik.hydriver.ui.fragment.fra.IdeaOkFra;
import com.dorrivik.hydriver.ui.fragment.fra.KefuFra;
import com.dorrivik.hydriver.ui.fragment.fra.SetFra;
import com.dorrivik.hydriver.ui.fragment.fra.TongzhiFra;
import com.dorrivik.hydriver.ui.fragment.fra.TuijianFra;
import com.dorrivik.hydriver.ui.fragment.fra.UserInfoFra;
import com.dorrivik.hydriver.ui.fragment.fra.ZhanghaoFra;
import com.dorrivik.hydriver.ui.fragment.system.WebFra;
import com.dorrivik.hydriver.utils.SharePrefUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import server.Backend;

/** The Mine tab and the screens it opens: personal info, settings, account and security, feedback. */
public class MineTest extends AppTestBase {

    /**
     * Set only by hub; it stays null in tests that open screens directly, which is why closeMain
     * checks it.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) {
            // Drives the hub through the rest of its lifecycle so no activity from one test
            // outlives it.
            main.pause().stop().destroy();
        }
    }

    /** The main tabs with "mine" chosen, as the tab bar does. */
    private MainActivity hub() {
        // setup runs create, start and resume; the settle after it lets the startup work finish
        // before the tab is switched.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ((TabHost) main.get().findViewById(R.id.tabhost)).setCurrentTabByTag("mine");
        settle();
        return main.get();
    }

    /** Back on the tabs after a screen on top closed. */
    private void backToHub() {
        // The pause and resume stand for the user coming back from a screen on top; the tests rely
        // on the resume to show server changes made meanwhile.
        main.pause().resume();
        settle();
    }

    private JsonObject driver() {
        return server.drivers.get("10001");
    }


    /**
     * Reads a text view by id through find, which the tests use for views inside dialogs.
     */
    private String dialogText(Activity a, int id) {
        return ((TextView) find(a, id)).getText().toString();
    }

    /** The user closes the newest dialog with the back key. */
    private void closeDialog() {
        // onBackPressed closes the dialog as the back key would, and settle lets the dismissal run
        // its code, such as finishing the screen or clearing the login.
        ShadowDialog.getLatestDialog().onBackPressed();
        settle();
    }

    private String pref(String key) {
        // Returns "" for a missing key, so the cleared-login checks compare against the empty
        // string.
        return SharePrefUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    private String get(String url) throws Exception {
        // Fetches a page from the test server and reads it whole as UTF-8; try-with-resources
        // closes the stream even when the read fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void mineTabShowsLevelScoresAndMembershipOrTheCertificationCard() {
        loginAs("10001");
        MainActivity hub = hub();
        assertEquals("张师傅", text(hub, R.id.tvTitle));
        assertEquals("138****0001", text(hub, R.id.tvPhone));
        assertEquals("L3", text(hub, R.id.tvDengji));
        assertEquals("96", text(hub, R.id.tvXingweifen));
        assertEquals("98%", text(hub, R.id.tvZhundian));
        assertEquals("普通会员", text(hub, R.id.tvVipName));
        assertEquals("2027-06-30 到期", text(hub, R.id.tvVipTime));
        // With an approved driver the buttons row shows and the certification card is hidden.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.llButton).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.cvAuth).getVisibility());

        // 资料提交后待审核: the next visit shows the certification card instead
        Backend.set(driver(), "status", "1");
        backToHub();
        // After the status change and the resume, the two views swap and the card reads as
        // pending.
        assertEquals(View.GONE, hub.findViewById(R.id.llButton).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.cvAuth).getVisibility());
        assertEquals("认证中", text(hub, R.id.tvAuth));
    }

    @Test
    public void rulesEntryShowsTheServersRulesPage() throws Exception {
        loginAs("10001");
        MainActivity hub = hub();
        click(hub, R.id.llGuize);
        // follow returns the activity the click started; the rules open as a WebFra inside
        // NaviActivity.
        NaviActivity web = (NaviActivity) follow(hub);
        assertTrue(fragment(web) instanceof WebFra);
        assertEquals("规则中心", web.titleTv.getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded address is built from the test server's address, so get can fetch the same
        // page and check its heading.
        assertEquals(server.address() + "/prod-api/display/agreement?id=18", url);
        assertTrue(get(url).contains("<h3>规则中心</h3>"));
    }

    @Test
    public void aNicknameSavedInPersonalInfoShowsOnTheHub() {
        loginAs("10001");
        MainActivity hub = hub();
        click(hub, R.id.llUser);
        NaviActivity info = (NaviActivity) follow(hub);
        assertTrue(fragment(info) instanceof UserInfoFra);
        assertEquals("张师傅", text(info, R.id.tvName));

        // NickNameFra hands the new name back (StartTest follows that screen)
        click(info, R.id.llNickNam);
        // The nickname screen is not run: the test takes the intent that would start it for a
        // result and checks that the current name is passed in the args bundle.
        Intent nick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("张师傅", nick.getBundleExtra("args").getString("name"));
        // Hands back result code 444 with the new name, as that screen would; nothing is saved
        // until tvEnter is clicked.
        shadowOf(info).receiveResult(nick, 444, new Intent().putExtra("name", "老张"));
        click(info, R.id.tvEnter);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("老张", Backend.str(driver(), "nickname"));
        // headImg stays empty, so saving the name sends no avatar when none was picked.
        assertEquals("", Backend.str(driver(), "headImg"));

        // Closing the info screen and resuming the hub shows the saved name in the hub title.
        info.onBackPressed();
        backToHub();
        assertEquals("老张", text(hub, R.id.tvTitle));
    }

    @Test
    public void aPickedAvatarIsUploadedHandedBackAndSaved() throws Exception {
        loginAs("10001");
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        NaviActivity info = open(UserInfoFra.class, null);
        click(info, R.id.llIcon);
        // The started intent is kept so the icon screen's result can later be delivered against
        // it.
        Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
        NaviActivity icon = (NaviActivity) follow(info);
        assertTrue(fragment(icon) instanceof IconFra);

        // The title bar's right view opens the choice, and pickThrough taps the album entry and
        // feeds in the test picture.
        click(icon.right);
        pickThrough(icon, find(icon, R.id.tvXiangce), picture("face"));
        // Back finishes the icon screen, which has set result 333 carrying the uploaded file's
        // address under "icon".
        icon.onBackPressed();
        assertEquals(333, shadowOf(icon).getResultCode());
        String url = shadowOf(icon).getResultIntent().getStringExtra("icon");
        // The address must point under the test server's files path, so the picture was uploaded
        // before the result was set.
        assertTrue(url, url.startsWith(server.address() + "/files/"));

        // The test delivers the icon screen's result to the info screen itself, using the intent
        // kept earlier.
        shadowOf(info).receiveResult(started, 333, shadowOf(icon).getResultIntent());
        click(info, R.id.tvEnter);
        assertEquals(url, Backend.str(driver(), "headImg"));
        // Saving stores the new avatar address and leaves the nickname as it was.
        assertEquals("张师傅", Backend.str(driver(), "nickname"));
    }

    @Test
    public void versionCheckPromptsOnlyWhenTheServersVersionIsNewer() {
        loginAs("10001");
        NaviActivity set = open(SetFra.class, null);
        click(set, R.id.llJiancha);
        // A newer server version opens a prompt whose text comes from the server's release notes
        // and which shows the installed version.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(dialogText(set, R.id.text).contains("优化听单与接单流程"));
        assertEquals("当前版本V1.0", dialogText(set, R.id.versionTv));
        // tvCancle only closes the prompt.
        click(find(set, R.id.tvCancle));
        assertFalse(prompt.isShowing());

        // the server's version 1 is the one installed
        Backend.set(server.seed.getAsJsonObject("mine").getAsJsonObject("version"), "number", "1");
        // With equal versions only a toast appears; the latest dialog is still the earlier one, so
        // no new prompt was created.
        click(set, R.id.llJiancha);
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateNowDownloadsTheServersApkAndHandsItToTheInstaller() throws Exception {
        loginAs("10001");
        NaviActivity set = open(SetFra.class, null);
        click(set, R.id.llJiancha);
        click(find(set, R.id.submit));
        // Polls up to 100 settles for the installer intent, since the download finishes off the
        // main thread; if it never arrives install stays null and the next line fails.
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) { // 下载在后台线程上
            settle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The intent carries the APK MIME type and a uri ending in the file name, and the file in
        // the app's external apk folder holds the body the server sent.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("/hydriver-1.1.0.apk"));
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("apk"), "hydriver-1.1.0.apk");
        assertEquals("placeholder hydriver-1.1.0.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void cancellationIsRefusedWhileABalanceOrDepositRemains() {
        loginAs("10001");
        NaviActivity account = open(ZhanghaoFra.class, null);
        assertEquals("138****0001", text(account, R.id.tvPhone));

        // The checks run in order: a remaining balance is refused first, then, with the balance at
        // 0, a remaining bond.
        click(account, R.id.llZhuxiao);
        assertEquals("您的余额未提现，请先去操作", dialogText(account, R.id.tvContent));
        Backend.set(driver(), "balance", "0");
        click(account, R.id.llZhuxiao);
        assertEquals("您的保证金未退至余额，请前去操作", dialogText(account, R.id.tvContent));
        // Neither refusal removed the driver from the server.
        assertNotNull(driver());

        Backend.set(driver(), "bondMoney", "0");
        click(account, R.id.llZhuxiao);
        // With both amounts at 0 the confirm dialog appears; confirming deletes the driver on the
        // server and shows the success hint.
        click(find(account, R.id.tvConfirm));
        assertNull(server.drivers.get("10001"));
        assertEquals("账号注销成功", dialogText(account, R.id.tvHint));
        // Closing the hint clears token and uid from the preferences and finishes the screen.
        closeDialog();
        assertEquals("", pref("token"));
        assertEquals("", pref("uid"));
        assertTrue(account.isFinishing());
    }

    @Test
    public void aNewPhoneNumberConfirmedByBothCodesShowsOnTheHub() {
        loginAs("10001");
        MainActivity hub = hub();
        click(hub, R.id.imSet);
        NaviActivity set = (NaviActivity) follow(hub);
        click(set, R.id.llZhanghao);
        NaviActivity account = (NaviActivity) follow(set);
        click(account, R.id.llPhone);
        NaviActivity edit = (NaviActivity) follow(account);
        assertEquals("138****0001", text(edit, R.id.tvYuanPhone));

        // Submitting with no codes is refused, with the toast for the old number's code coming
        // first.
        click(edit, R.id.tvEnter);
        assertEquals("请输入旧手机号码验证码", ShadowToast.getTextOfLatestToast());

        click(edit, R.id.tvYuanGetCode);
        // Codes are read from server.codes, keyed by the number they were sent to, so each
        // get-code click must come before its lookup.
        type(edit, R.id.etYuanCode, server.codes.get("13800000001"));
        type(edit, R.id.etNewPhone, "13900000009");
        click(edit, R.id.tvNewGetCode);
        type(edit, R.id.etNewCode, server.codes.get("13900000009"));
        click(edit, R.id.tvEnter);
        assertEquals("13900000009", Backend.str(driver(), "phone"));
        assertEquals("手机号修改成功", dialogText(edit, R.id.tvHint));
        closeDialog();
        assertTrue(edit.isFinishing());

        backToHub();
        // The hub shows the new number masked, with four stars between the first three and last
        // four digits.
        assertEquals("139****0009", text(hub, R.id.tvPhone));
    }

    @Test
    public void aNewPasswordIsSetWithTheSmsCode() throws Exception {
        loginAs("10001");
        Bundle args = new Bundle();
        args.putString("phone", "13800000001");
        // The phone number is passed in args.
        NaviActivity edit = open(EditPasswordFra.class, args);
        click(edit, R.id.tvGetCode);
        type(edit, R.id.etCode, server.codes.get("13800000001"));
        type(edit, R.id.etPassword, "new123");
        click(edit, R.id.tvEnter);

        // The server stores the MD5 as hex. %032x pads with leading zeros because BigInteger drops
        // them: a digest whose first byte is 0x0a would otherwise give 31 digits.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("new123".getBytes())));
        assertEquals(md5, Backend.str(driver(), "passwd"));
        assertEquals("密码修改成功", dialogText(edit, R.id.tvHint));
        closeDialog();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void notificationSwitchesAreSavedAndShown() {
        loginAs("10001");
        NaviActivity set = open(SetFra.class, null);
        click(set, R.id.llTongzhi);
        NaviActivity tongzhi = (NaviActivity) follow(set);
        assertTrue(fragment(tongzhi) instanceof TongzhiFra);

        // Each tap sets one switch on the server to "0"; isTsMsg, which is not touched, stays "1".
        click(tongzhi, R.id.imXitong);
        assertEquals("0", Backend.str(driver(), "isXtMsg"));
        click(tongzhi, R.id.llHengfuLeft);
        assertEquals("0", Backend.str(driver(), "ishf"));
        // Also checks the text colour the left banner option takes after the click.
        assertEquals(0xFFFE6601, ((TextView) tongzhi.findViewById(R.id.tvHengfuLeft)).getCurrentTextColor());
        assertEquals("1", Backend.str(driver(), "isTsMsg"));
    }

    @Test
    public void theRecommendationSwitchIsKeptOnTheDevice() {
        loginAs("10001");
        NaviActivity set = open(SetFra.class, null);
        click(set, R.id.llTuijian);
        NaviActivity tuijian = (NaviActivity) follow(set);
        assertTrue(fragment(tuijian) instanceof TuijianFra);
        // This switch writes only to the preferences under "tuijian", toggling between "0" and "1"
        // on each tap.
        click(tuijian, R.id.imCheck);
        assertEquals("0", pref("tuijian"));
        click(tuijian, R.id.imCheck);
        assertEquals("1", pref("tuijian"));
    }

    @Test
    public void aboutShowsTheServersInfoAndItsCopyrightPage() throws Exception {
        loginAs("10001");
        NaviActivity set = open(SetFra.class, null);
        click(set, R.id.llGuanyu);
        NaviActivity about = (NaviActivity) follow(set);
        assertTrue(fragment(about) instanceof AboutFra);
        // The version name and contact line come from the server's about data.
        assertEquals("示例出行司机端 V1.0", text(about, R.id.tvCode));
        assertEquals("联系电话：400-000-0000", text(about, R.id.tvPhone));

        click(about, R.id.tvBanquan);
        NaviActivity web = (NaviActivity) follow(about);
        assertEquals("版权信息", web.titleTv.getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(get(url).contains("著作权"));
    }

    @Test
    public void customerServiceShowsTheWechatCodeFromTheParameters() throws Exception {
        loginAs("10001");
        MainActivity hub = hub();
        click(hub, R.id.imKefu);
        NaviActivity kefu = (NaviActivity) follow(hub);
        assertTrue(fragment(kefu) instanceof KefuFra);
        android.widget.ImageView image = kefu.findViewById(R.id.imWeixin);
        // The image loads asynchronously, so up to 100 settles are tried before the drawable must
        // be set.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            settle();
        }
        assertNotNull(image.getDrawable());
    }

    /** The feedback screen, opened from the Mine tab with pictures allowed. */
    private NaviActivity feedback() {
        loginAs("10001");
        // The permission is granted before the screen opens, so the picture picker can be used.
        grant("android.permission.READ_MEDIA_IMAGES");
        MainActivity hub = hub();
        click(hub, R.id.llYijian);
        return (NaviActivity) follow(hub);
    }

    @Test
    public void theFeedbackScreenStillWorksAfterTheDeviceTurns() throws Exception {
        feedback();
        // The last controller is taken to be the feedback screen's; after recreate the old
        // activity is gone, so the new instance comes from turned.get.
        ActivityController<?> turned = controllers.get(controllers.size() - 1);
        turned.recreate();
        settle();
        NaviActivity idea = (NaviActivity) turned.get();
        type(idea, R.id.etIdea, "导航偶尔不准");
        pickThrough(idea, idea.findViewById(R.id.llAddImage), picture("bug"));
        click(idea, R.id.tvSubmit);
        // The first stored feedback carries the text typed into the recreated screen.
        assertEquals("导航偶尔不准", Backend.str(driver().getAsJsonArray("feedbacks").get(0).getAsJsonObject(), "content"));
    }

    @Test
    public void feedbackNeedsTextAndIsSentWithItsPictures() throws Exception {
        NaviActivity idea = feedback();

        // An empty text is refused with a toast before anything is sent.
        click(idea, R.id.tvSubmit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        type(idea, R.id.etIdea, "导航偶尔不准");
        // The counter shows characters typed over the limit: six characters give "6/300".
        assertEquals("6/300", text(idea, R.id.tvNum));
        pickThrough(idea, idea.findViewById(R.id.llAddImage), picture("bug"));
        click(idea, R.id.tvSubmit);

        JsonObject sent = driver().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("导航偶尔不准", Backend.str(sent, "content"));
        assertEquals(1, sent.getAsJsonArray("imgs").size());
        // After sending, the feedback screen finishes and opens the confirmation screen, whose
        // home button finishes it too.
        assertTrue(idea.isFinishing());
        NaviActivity ok = (NaviActivity) follow(idea);
        assertTrue(fragment(ok) instanceof IdeaOkFra);
        click(ok, R.id.tvHome);
        assertTrue(ok.isFinishing());
    }
}
