package com.amap.api.maps.model;

/**
 * Stand-in for AMap's my-location style. The map keeps it; only the interval changes what the
 * stand-in does (how often AMap asks LocationManager for updates).
 */
public class MyLocationStyle {

    private long interval = 2000L;
    private int myLocationType = 4; // SDK 默认 LOCATION_TYPE_LOCATION_ROTATE
    private int strokeColor;
    private int radiusFillColor;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
