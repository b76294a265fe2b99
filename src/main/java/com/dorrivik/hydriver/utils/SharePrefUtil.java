package com.dorrivik.hydriver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储
 */
public class SharePrefUtil {

    private static final String NAME = "hydriver";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
