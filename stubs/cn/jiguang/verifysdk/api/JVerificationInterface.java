package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for JVerification's entry point (one-tap login through the carrier, a sign-in service
 * not available here). It reports one-tap login unavailable: checkVerifyEnable answers false and
 * every call back gets the failure code UNAVAILABLE on the main thread, so the app opens its own
 * login screen instead.
 */
public class JVerificationInterface {

    /** 失败码(不是 2000 / 6000 / 0) */
    public static final int UNAVAILABLE = -1;
    public static final String MSG_UNAVAILABLE = "one-tap login service is not available";

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    // 取号: 总是失败
    public static void getToken(Context context, final VerifyListener listener) {
        postMain(() -> listener.onResult(UNAVAILABLE, MSG_UNAVAILABLE, null));
    }

    // 授权页不会显示, 配置不用
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    // 拉起授权页: 总是失败
    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        postMain(() -> listener.onResult(UNAVAILABLE, MSG_UNAVAILABLE, null));
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, final RequestCallback<String> callback) {
        postMain(() -> callback.onResult(UNAVAILABLE, MSG_UNAVAILABLE));
    }

    private static void postMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
