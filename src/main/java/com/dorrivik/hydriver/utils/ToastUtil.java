/*
 * Shows short toasts from any thread, using the application as the Context.
 */
package com.dorrivik.hydriver.utils;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts through the application, so callers need no Context.
 */
public class ToastUtil {

    public static void show(final String msg) {
        // ActivityThread.currentApplication() is a hidden platform call that returns the running
        // Application, or null before it exists. A null message is also skipped.
        final Application app = ActivityThread.currentApplication();
        if (app == null || msg == null) {
            return;
        }
        // On the main thread the toast is shown at once. From any other thread it is posted to the
        // main looper, because a Toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
