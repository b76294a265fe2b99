/*
 * Forwards the screen-width and dp-to-pixel calls to ScreenUtil and DisplayUtil.
 */
package com.dorrivik.hydriver.utils;

import android.content.Context;

public class AppUtil {

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int dip2px(Context context, int dp) {
        return DisplayUtil.dip2px(context, dp);
    }
}
