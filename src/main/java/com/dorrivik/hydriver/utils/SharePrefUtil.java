/*
 * Reads and writes strings in one private SharedPreferences file, resolving a Context even when
 * callers pass null.
 */
package com.dorrivik.hydriver.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储
 */
public class SharePrefUtil {

    /**
     * Every read and write goes to this one preferences file.
     */
    private static final String NAME = "hydriver";
    private static SharedPreferences prefs(Context context) {
        // TitleFragment 不在 NaviActivity 里时（如订单页的分页）传来的 Context 是 null
        Context app = context != null ? context.getApplicationContext() : ActivityThread.currentApplication();
        // MODE_PRIVATE keeps the file readable only by this app.
        return app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the value.
        prefs(context).edit().putString(key, value).apply();
    }
}
