package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a line on AMap's map: its points and colour, until it is removed. */
public class Polyline {

    private final List<Polyline> owner;
    private final List<LatLng> points;
    private final int color;

    /** Made by AMap.addPolyline; owner is the map's line list. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        owner.remove(this);
    }
}
