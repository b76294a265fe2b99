package com.tencent.qcloud.tuicore.util;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Small replacement for TUICore's ToastUtil (not served here): a short toast through the
 * application, from any thread.
 */
public class ToastUtil {

    public static void toastShortMessage(String message) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(ActivityThread.currentApplication(), message, Toast.LENGTH_SHORT).show());
    }
}
