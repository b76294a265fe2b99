package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

/**
 * The stand-ins' distance model (not part of the SDK). Roads are taken as 1.3 times the
 * great-circle distance (a usual detour factor for road networks), driven at 40 km/h on average
 * (a lorry in mixed town and highway traffic).
 */
final class GreatCircle {

    static final double ROAD_FACTOR = 1.3;
    static final double DRIVING_SPEED = 40 / 3.6; // 米/秒

    private GreatCircle() {
    }

    /** Metres between two points (haversine, earth radius 6371 km). */
    static double metres(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
