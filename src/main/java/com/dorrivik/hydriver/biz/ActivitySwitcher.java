/*
 * Starts screens in two ways. A fragment class is wrapped by NaviActivity.intent into an intent
 * that carries its arguments, while an activity class gets a plain intent with the extras copied
 * in. startFragment and start add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. The
 * for-result variants take an Activity, so the reply comes back to it.
 */
package com.dorrivik.hydriver.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrivik.hydriver.ui.activity.NaviActivity;

/**
 * 页面跳转: a fragment opens in its own NaviActivity, with the Bundle as its arguments.
 */
public class ActivitySwitcher {

    public static void startFragment(Context context, Class<? extends Fragment> cls) {
        startFragment(context, cls, null);
    }

    public static void startFragment(Context context, Class<? extends Fragment> cls, Bundle args) {
        Intent intent = NaviActivity.intent(context, cls, args);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The fragment's act.setResult(code, data) reaches activity.onActivityResult(requestCode, ...).
     */
    public static void startFrgForResult(Activity activity, Class<? extends Fragment> cls, Bundle args, int requestCode) {
        activity.startActivityForResult(NaviActivity.intent(activity, cls, args), requestCode);
    }

    public static void startFrgForResult(Activity activity, Class<? extends Fragment> cls, int requestCode) {
        startFrgForResult(activity, cls, null, requestCode);
    }

    public static void start(Context context, Class<? extends Activity> cls) {
        start(context, cls, null);
    }

    public static void start(Context context, Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        // Null extras are skipped, so the activity starts with no extras at all.
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
