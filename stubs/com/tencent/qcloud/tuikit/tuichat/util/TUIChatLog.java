package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

/**
 * Small replacement for TUIKit's TUIChatLog (not served here): logs through android.util.Log.
 */
public class TUIChatLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
