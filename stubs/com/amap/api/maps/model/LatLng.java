package com.amap.api.maps.model;

/** Stand-in for AMap's map coordinate (GCJ-02 latitude/longitude in degrees). */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
