package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification's auth-page event listener (one-tap login, a sign-in service not
 * available here). No auth page is ever shown, so it gets no events.
 */
public interface AuthPageEventListener {

    void onEvent(int cmd, String msg);
}
