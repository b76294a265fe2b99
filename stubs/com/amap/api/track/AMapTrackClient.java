package com.amap.api.track;

import android.content.Context;

/**
 * Stand-in for AMap's track (trajectory reporting) client, a service not available here. The app
 * only declares a field of this type; the stand-in records nothing.
 */
public class AMapTrackClient {

    public AMapTrackClient(Context context) {
    }
}
