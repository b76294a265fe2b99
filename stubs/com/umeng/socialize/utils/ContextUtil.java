package com.umeng.socialize.utils;

import android.app.ActivityThread;

/**
 * Stand-in for Umeng share's context helper (a share service, not available here): the package
 * name of the running application.
 */
public class ContextUtil {

    public static String getPackageName() {
        return ActivityThread.currentApplication().getPackageName();
    }
}
