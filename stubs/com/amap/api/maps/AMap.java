/*
 * Nothing is drawn: the markers, lines and camera kept here only answer the getters, and a camera
 * move takes effect at once. Fixes reach getMyLocation and the listener in LocationManager's
 * WGS-84 coordinates. AMap's my-location gives GCJ-02 coordinates inside mainland China.
 */
package com.amap.api.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map controller (the renderer is not available here). It keeps the markers,
 * lines, camera position and my-location style that the app sets, and calls back:
 * - OnMyLocationChangeListener: while my-location is enabled and the view is attached, with the
 *   fixes of Android's LocationManager (last known location first, then updates at the style's
 *   interval); nothing comes without location permission;
 * - OnMapTouchListener: with every touch on the view (a drag pans the camera first).
 */
public class AMap {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    // SDK 的默认视角：北京，10 级
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean locating;
    private boolean destroyed;
    private Location myLocation;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnMapTouchListener onMapTouchListener;
    private float lastTouchX, lastTouchY;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /** The markers on the map (in the SDK: those in the visible area; here all of them). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Removes every marker and line (the my-location settings stay). */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            cameraPosition = fit(update.bounds, update.padding);
        } else if (update.target != null) {
            cameraPosition = new CameraPosition(update.target, clampZoom(update.zoom), 0f, 0f);
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        if (locating) {
            // 按新的间隔重新请求
            stopMyLocation();
            startMyLocation();
        }
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            startMyLocation();
        } else {
            stopMyLocation();
        }
    }

    /** The last fix shown as my location, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    /** Drag pans the camera by the finger's move, then the app's listener gets the event. */
    void onTouch(MotionEvent event) {
        // Only a one-finger drag moves the camera. getX and getY read the first pointer, so a
        // pinch pans instead of zooming. AMap's map gestures also zoom, tilt and rotate.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 经度每像素的度数；纬度按当地 cos(lat) 缩小
                double lngPerPx = 360.0 / (256 * Math.pow(2, cameraPosition.zoom));
                double latPerPx = lngPerPx * Math.cos(Math.toRadians(cameraPosition.target.latitude));
                LatLng t = cameraPosition.target;
                LatLng moved = new LatLng(
                        Math.max(-85, Math.min(85, t.latitude + (event.getY() - lastTouchY) * latPerPx)),
                        t.longitude - (event.getX() - lastTouchX) * lngPerPx);
                cameraPosition = new CameraPosition(moved, cameraPosition.zoom, 0f, 0f);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
        }
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
    }

    /** Starts LocationManager updates while my-location is enabled and the view is attached. */
    void startMyLocation() {
        if (locating || destroyed || !myLocationEnabled || !view.isAttachedToWindow()) {
            return;
        }
        Context context = view.getContext();
        if (!hasLocationPermission(context)) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        try {
            Location last = null;
            for (String provider : lm.getProviders(true)) {
                lm.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0f, locationListener, Looper.getMainLooper());
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            locating = true;
            if (last != null) {
                final Location fix = last;
                handler.post(() -> {
                    if (locating) {
                        onFix(fix);
                    }
                });
            }
        } catch (SecurityException e) {
            lm.removeUpdates(locationListener);
        }
    }

    void stopMyLocation() {
        if (!locating) {
            return;
        }
        locating = false;
        LocationManager lm = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.removeUpdates(locationListener);
        }
    }

    void destroy() {
        stopMyLocation();
        destroyed = true;
    }

    private void onFix(Location location) {
        // This fix is kept unconverted, so on a map showing AMap tiles it would sit off from the
        // matching GCJ-02 point.
        myLocation = location;
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    private static boolean hasLocationPermission(Context context) {
        int pid = Process.myPid(), uid = Process.myUid();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }

    /** Centre of the box, and the largest zoom (Web Mercator, 256 px tiles) at which it fits the view. */
    private CameraPosition fit(LatLngBounds b, int padding) {
        int w = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        w = Math.max(1, w - 2 * padding);
        h = Math.max(1, h - 2 * padding);
        double lngSpan = b.northeast.longitude - b.southwest.longitude;
        double ySpan = mercatorY(b.northeast.latitude) - mercatorY(b.southwest.latitude);
        double zoom = MAX_ZOOM;
        if (lngSpan > 0) {
            zoom = Math.min(zoom, log2(w * 360.0 / (256 * lngSpan)));
        }
        if (ySpan > 0) {
            zoom = Math.min(zoom, log2(h * 2 * Math.PI / (256 * ySpan)));
        }
        LatLng centre = new LatLng((b.northeast.latitude + b.southwest.latitude) / 2,
                (b.northeast.longitude + b.southwest.longitude) / 2);
        return new CameraPosition(centre, clampZoom((float) zoom), 0f, 0f);
    }

    private static double mercatorY(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
