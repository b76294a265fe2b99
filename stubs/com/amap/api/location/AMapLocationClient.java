/*
 * Fixes are passed on in the coordinates LocationManager reports (WGS-84), with no conversion. The
 * AMap SDK gives GCJ-02 coordinates for points in mainland China. The address fields come from the
 * platform Geocoder, not from AMap's own service.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for AMap's location client (a device: AMap's own positioning is not available here).
 * The fix comes from Android's LocationManager: on startLocation the newest last known location of
 * the enabled providers, then updates from those providers at the option's interval (only the
 * first one in once mode). With needAddress the address fields are filled from
 * android.location.Geocoder when it answers, else they stay empty. Errors: 12 without location
 * permission, 13 when there is no fix (no enabled provider, or none within 30 s). Every result
 * reaches the listener on the main thread, after startLocation has returned.
 */
public class AMapLocationClient {

    private static final long FIX_TIMEOUT = 30000L; // SDK 默认的 30 秒超时

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    // stopLocation 加一，丢弃之前那次定位晚到的结果
    private int session;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }
    };

    private final Runnable noFix = new Runnable() {
        @Override
        public void run() {
            if (option.isOnceLocation()) {
                removeUpdates();
                started = false;
            }
            if (listener != null) {
                listener.onLocationChanged(error(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，未能获得位置"));
            }
        }
    };

    /** Throws, as the SDK does, when there is no context. */
    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new Exception("context is null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        stopLocation();
        started = true;
        int pid = Process.myPid(), uid = Process.myUid();
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) != PackageManager.PERMISSION_GRANTED) {
            started = false;
            report(session, error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = lm != null ? lm.getProviders(true) : new ArrayList<>();
        try {
            Location last = null;
            for (String provider : providers) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                deliver(session, last);
                if (option.isOnceLocation()) {
                    started = false;
                    return;
                }
            } else if (providers.isEmpty()) {
                started = false;
                report(session, error(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，没有可用的定位来源"));
                return;
            } else {
                handler.postDelayed(noFix, FIX_TIMEOUT);
            }
            for (String provider : providers) {
                lm.requestLocationUpdates(provider, option.getInterval(), 0f, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopLocation();
            report(session, error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** Stops for good. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public void stopLocation() {
        session++;
        started = false;
        removeUpdates();
    }

    private void removeUpdates() {
        handler.removeCallbacks(noFix);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.removeUpdates(updates);
        }
    }

    private void onFix(Location location) {
        if (!started) {
            return;
        }
        handler.removeCallbacks(noFix);
        if (option.isOnceLocation()) {
            removeUpdates();
            started = false;
        }
        deliver(session, location);
    }

    /** A fix: the address fields come from Geocoder when asked for and it answers. */
    private void deliver(final int s, Location location) {
        // The coordinates are copied as LocationManager gave them, so for points in mainland China
        // they sit in a different datum from what AMap's client would return.
        final AMapLocation result = new AMapLocation(location);
        if (!option.isNeedAddress() || !Geocoder.isPresent()) {
            report(s, result);
            return;
        }
        final Geocoder geocoder = new Geocoder(context, Locale.SIMPLIFIED_CHINESE);
        final double lat = location.getLatitude(), lng = location.getLongitude();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(lat, lng, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    fillAddress(result, addresses);
                    report(s, result);
                }

                @Override
                public void onError(String errorMessage) {
                    report(s, result);
                }
            });
        } else {
            // 旧版本的 Geocoder 会阻塞，放到后台线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        fillAddress(result, geocoder.getFromLocation(lat, lng, 1));
                    } catch (Exception e) {
                        // 没有地址：字段保持为空
                    }
                    report(s, result);
                }
            }).start();
        }
    }

    private static void fillAddress(AMapLocation result, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            return;
        }
        Address a = addresses.get(0);
        result.setProvince(orEmpty(a.getAdminArea()));
        result.setCity(orEmpty(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea()));
        result.setDistrict(orEmpty(a.getSubLocality()));
        result.setStreet(orEmpty(a.getThoroughfare()));
        result.setAddress(a.getMaxAddressLineIndex() >= 0 ? orEmpty(a.getAddressLine(0)) : "");
        result.setPoiName(orEmpty(a.getFeatureName()));
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation result = new AMapLocation("lbs");
        result.setErrorCode(code);
        result.setErrorInfo(info);
        return result;
    }

    /** Hands the result to the listener on the main thread, unless stopLocation came since. */
    private void report(final int s, final AMapLocation result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (s == session && listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }
}
