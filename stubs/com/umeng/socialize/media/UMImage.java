package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's image (a share service, not available here): keeps the image url.
 */
public class UMImage {

    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
