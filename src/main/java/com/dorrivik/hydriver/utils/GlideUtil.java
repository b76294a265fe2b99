/*
 * Loads an image URL into an ImageView with Glide, skipping the load when the target or context
 * cannot take it.
 */
package com.dorrivik.hydriver.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static void setImag(Context context, String url, ImageView imageView) {
        // Glide.with throws for an Activity that is already destroyed, so a late callback after
        // the screen closes returns here instead.
        if (context == null || imageView == null
                || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
