package com.tencent.qcloud.tuicore.util;

import android.content.Context;

/**
 * Small replacement for TUICore's ScreenUtil (not served here): the screen size.
 */
public class ScreenUtil {

    /** 屏幕高度（像素） */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
