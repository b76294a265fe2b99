/*
 * Drives the app from WelcomeActivity through the login fragment to MainActivity's tabs, then
 * covers logout and a result round-trip between two NaviActivity screens. Each test uses
 * AppTestBase helpers to launch, follow started activities, type and click. It then checks both
 * the screen reached and what SharePrefUtil stored. server holds the backend's issued codes and
 * tokens.
 */
package com.dorrivik.hydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorrivik.hydriver.ui.activity.MainActivity;
import com.dorrivik.hydriver.ui.activity.NaviActivity;
import com.dorrivik.hydriver.ui.activity.WelcomeActivity;
import com.dorrivik.hydriver.ui.fragment.fra.SetFra;
import com.dorrivik.hydriver.ui.fragment.fra.UserInfoFra;
import com.dorrivik.hydriver.ui.fragment.login.LoginFra;
import com.dorrivik.hydriver.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start chain: launcher, login, main tabs, logout, and NaviActivity's results. */
public class StartTest extends AppTestBase {

    private String pref(String key) {
        // The "" default makes a cleared key and a key that was never written both compare equal
        // to "".
        return SharePrefUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    /** From the launcher with no login stored: the app's own login screen. */
    private NaviActivity openLogin() {
        Activity welcome = launch(WelcomeActivity.class, null);
        NaviActivity login = (NaviActivity) follow(welcome);
        // The login screen is a NaviActivity whose act_content container holds LoginFra.
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.act_content) instanceof LoginFra);
        return login;
    }

    @Test
    public void loginWithTheServersCodeReachesTheMainTabs() {
        NaviActivity login = openLogin();
        type(login, R.id.etPhone, "13800000001");
        // The code must be requested first, so that server.codes has an entry for this phone
        // before it is read back below.
        click(login, R.id.tvGetCode);
        type(login, R.id.etCode, server.codes.get("13800000001"));
        click(login, R.id.tvLogin);

        MainActivity main = (MainActivity) follow(login);
        android.widget.TabHost tabs = main.findViewById(R.id.tabhost);
        // All five tab tags must be registered on the TabHost.
        for (String tab : new String[]{"home", "order", "fenhong", "invite", "mine"}) {
            assertNotNull(shadowOf(tabs).getSpecByTag(tab));
        }
        // The stored token must be one the server actually issued, not merely non-empty.
        assertTrue(server.tokens.containsKey(pref("token")));
        assertEquals("10001", pref("uid"));
        assertEquals("13800000001", pref("phone"));
    }

    @Test
    public void aWrongCodeKeepsTheLoginAndStoresNothing() {
        NaviActivity login = openLogin();
        type(login, R.id.etPhone, "13800000001");
        click(login, R.id.tvGetCode);
        // Picks whichever of two codes differs from the issued one. If the server issued "000000",
        // "111111" is typed; otherwise "000000", so the entry is always wrong.
        type(login, R.id.etCode, "000000".equals(server.codes.get("13800000001")) ? "111111" : "000000");
        click(login, R.id.tvLogin);

        // No activity was started, so the app stayed on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", pref("token"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredLoginGoesStraightToTheMainTabs() {
        loginAs("10001");
        Activity welcome = launch(WelcomeActivity.class, null);
        assertTrue(follow(welcome) instanceof MainActivity);
        // The launcher finishes itself after forwarding, so Back does not return to it.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void logoutClearsTheLoginAndBringsTheLoginScreenBack() {
        loginAs("10001");
        // loginAs seeds a stored login without going through the UI.
        NaviActivity set = open(SetFra.class, null);
        click(set, R.id.tvLogOut);

        assertEquals("", pref("token"));
        assertEquals("", pref("uid"));
        assertTrue(set.isFinishing());
        NaviActivity login = (NaviActivity) follow(set);
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.act_content) instanceof LoginFra);
    }

    @Test
    public void aScreenOpenedForResultHandsItsResultBack() {
        loginAs("10001");
        NaviActivity info = open(UserInfoFra.class, null);
        click(info, R.id.llNickNam);
        // peek leaves the request queued, so follow below can still open it. The intent is kept to
        // address the result back to the request.
        Intent started = shadowOf(info).peekNextStartedActivityForResult().intent;
        NaviActivity nick = (NaviActivity) follow(info);
        type(nick, R.id.etName, "老张");
        click(nick, R.id.navi_right_txt);

        assertTrue(nick.isFinishing());
        assertEquals(444, shadowOf(nick).getResultCode());
        // The result is delivered by hand, using the intent that started the request and the
        // result code and intent the nickname screen set.
        shadowOf(info).receiveResult(started, 444, shadowOf(nick).getResultIntent());
        assertEquals("老张", ((TextView) info.findViewById(R.id.tvName)).getText().toString());
    }
}
