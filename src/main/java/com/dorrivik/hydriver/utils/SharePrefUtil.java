package com.dorrivik.hydriver.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储
 */
public class SharePrefUtil {

    private static final String NAME = "hydriver";

    /** 分页里的 TitleFragment 还没有 act, 传来的 context 为 null: 这时用 Application */
    private static SharedPreferences prefs(Context context) {
        Context ctx = context != null ? context : ActivityThread.currentApplication();
        return ctx.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
