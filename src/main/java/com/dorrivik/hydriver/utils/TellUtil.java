/*
 * Places a phone call to the given number straight away, without the dialer screen.
 */
package com.dorrivik.hydriver.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话 (callers hold CALL_PHONE first).
 */
public class TellUtil {

    public static void tell(Context context, String phone) {
        // ACTION_CALL places the call directly. Without the CALL_PHONE permission granted,
        // startActivity throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context, such as the application, start the call screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
