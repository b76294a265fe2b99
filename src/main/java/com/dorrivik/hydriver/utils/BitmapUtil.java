/*
 * Saves a bitmap into the device's image gallery through MediaStore and toasts whether it worked.
 */
package com.dorrivik.hydriver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class BitmapUtil {

    /**
     * 保存图片到相册
     */
    public static void SaveImage(Context context, Bitmap bitmap) {
        // insertImage returns the new image's URI as a string, or null on failure. The timestamp
        // makes each saved title distinct.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "share_" + System.currentTimeMillis(), null);
        ToastUtil.show(uri == null ? "保存失败" : "保存成功");
    }
}
