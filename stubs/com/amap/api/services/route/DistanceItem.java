package com.amap.api.services.route;

/** Stand-in for AMap's distance of one origin to the destination (metres, seconds). */
public class DistanceItem {

    private final float distance;
    private final float duration;

    DistanceItem(float distance, float duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
