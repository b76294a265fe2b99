package com.dorrivik.hydriver.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    /**
     * Width in pixels. Works with a null context (TitleFragment asks from a field initialiser).
     */
    public static int getScreenWidth(Context context) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        return resources.getDisplayMetrics().widthPixels;
    }
}
