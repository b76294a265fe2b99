package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for JVerification's click callback of a custom view on the auth page (one-tap login,
 * a sign-in service not available here). No auth page is ever shown, so it is never called.
 */
public interface JVerifyUIClickCallback {

    void onClicked(Context context, View view);
}
