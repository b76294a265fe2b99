package com.amap.api.location;

/** Stand-in for AMap location's callback: gets each fix or error on the main thread. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
