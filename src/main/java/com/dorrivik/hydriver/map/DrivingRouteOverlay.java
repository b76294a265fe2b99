/*
 * Draws one AMap driving route from a DrivePath. addToMap joins every step's points into a single
 * polyline, puts an azure node marker at the start of each step after the first, then adds orange
 * through-point, green start and red end markers. Each marker it adds is kept in markers and the
 * line in polyline, so removeFromMap can take exactly these off the map again. zoomToSpan fits the
 * camera to the same points and does not depend on whether the route has been drawn.
 */
package com.dorrivik.hydriver.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：起点、终点、途经点标记和路线折线。
 */
public class DrivingRouteOverlay {

    private static final int COLOR_NORMAL = 0xFF537EDC;  // 普通路线
    private static final int COLOR_SMOOTH = 0xFF00B050;  // 路况“畅通”（没有路况数据时按畅通画）

    private AMap mAMap;
    private DrivePath drivePath;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private List<LatLonPoint> throughPointList;
    /**
     * Both flags are read only inside addToMap, so changing them after drawing has no effect until
     * the route is drawn again.
     */
    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;

    /**
     * Holds each marker that addMarker created; removeFromMap empties it after taking them off the
     * map.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Stays null until addToMap has a non-empty line to draw, and becomes null again after
     * removeFromMap.
     */
    private Polyline polyline;

    /**
     * context 只是与 SDK 示例一致的参数，这里用不到
     */
    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = start;
        this.endPoint = end;
        // 复制一份，调用方刷新时会清空它的列表
        this.throughPointList = throughPointList == null ? new ArrayList<>() : new ArrayList<>(throughPointList);
    }

    /**
     * 是否显示每一段路的节点标记
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * 是否按路况分色画线
     */
    public void setIsColorfulline(boolean colorful) {
        isColorfulline = colorful;
    }

    public void addToMap() {
        List<LatLng> line = new ArrayList<>();
        List<DriveStep> steps = drivePath.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            List<LatLonPoint> points = steps.get(i).getPolyline();
            // The first step begins at the start point, which gets its own marker, so node markers
            // begin at the second step. With 3 steps that gives 2 azure markers. A step with no
            // points gets none.
            if (nodeIconVisible && i > 0 && !points.isEmpty()) {
                addMarker(points.get(0), null, BitmapDescriptorFactory.HUE_AZURE);
            }
            for (LatLonPoint p : points) {
                line.add(toLatLng(p));
            }
        }
        if (!line.isEmpty()) {
            // When no step has any point, no line is drawn and polyline stays null. Colourful mode
            // draws the whole line in COLOR_SMOOTH; otherwise it uses COLOR_NORMAL.
            polyline = mAMap.addPolyline(new PolylineOptions().addAll(line).width(18f)
                    .color(isColorfulline ? COLOR_SMOOTH : COLOR_NORMAL));
        }
        for (LatLonPoint p : throughPointList) {
            addMarker(p, "途经点", BitmapDescriptorFactory.HUE_ORANGE);
        }
        addMarker(startPoint, "起点", BitmapDescriptorFactory.HUE_GREEN);
        addMarker(endPoint, "终点", BitmapDescriptorFactory.HUE_RED);
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /**
     * 移动镜头，让起点、终点、途经点和整条路线都在视野内
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(toLatLng(startPoint)).include(toLatLng(endPoint));
        for (LatLonPoint p : throughPointList) {
            builder.include(toLatLng(p));
        }
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                builder.include(toLatLng(p));
            }
        }
        try {
            // 50 is the padding in pixels kept between the route's bounds and the edge of the map.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        } catch (IllegalStateException e) {
            // 没有任何点
        }
    }

    private void addMarker(LatLonPoint point, String title, float hue) {
        // A null start, end or through point simply gets no marker.
        if (point == null) {
            return;
        }
        markers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point)).title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(hue))));
    }

    private static LatLng toLatLng(LatLonPoint p) {
        return p == null ? null : new LatLng(p.getLatitude(), p.getLongitude());
    }
}
