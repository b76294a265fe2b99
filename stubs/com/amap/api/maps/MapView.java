package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for AMap's map view (a renderer, not available here): a FrameLayout usable in XML
 * layouts that draws only a plain light background. Its AMap keeps the markers, lines, camera and
 * my-location settings that the app sets; touches go to the AMap (drag pans the camera, and the
 * app's OnMapTouchListener gets every event).
 */
public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xFFF2EFE9);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF2EFE9);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFF2EFE9);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Stops the my-location updates for good. */
    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.startMyLocation();
    }

    @Override
    protected void onDetachedFromWindow() {
        map.stopMyLocation();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return true;
    }
}
