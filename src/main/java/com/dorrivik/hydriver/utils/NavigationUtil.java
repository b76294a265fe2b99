/*
 * Opens route planning in one of three external map apps by building that app's URI scheme and
 * firing a VIEW intent limited to the app's package. Each app has a short form that passes empty
 * start values and a long form that takes a start point. Whether a start is added, and how,
 * differs per app. Coordinates are appended as given, while place names are URI-encoded. Failure
 * to launch falls back to a toast through the shared open().
 */
package com.dorrivik.hydriver.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 用外部地图 App 导航（驾车）。高德、腾讯用 GCJ-02 坐标，百度用 BD-09 坐标（调用方先转换）。
 * 没有传起点时从当前位置出发；App 没装时提示。
 */
public class NavigationUtil {

    /**
     * These package names restrict each intent to that one app, so no other app can answer it.
     */
    private static final String PKG_GAODE = "com.autonavi.minimap";
    private static final String PKG_BAIDU = "com.baidu.BaiduMap";
    private static final String PKG_TENGXUN = "com.tencent.map";

    /**
     * 高德地图：从当前位置到终点
     */
    public static void gaoDe(Activity activity, String lng, String lat, String name) {
        gaoDe(activity, lng, lat, name, "", "", "");
    }

    /**
     * 高德地图：从起点到终点（起点坐标为空时从当前位置出发）
     */
    public static void gaoDe(Activity activity, String lng, String lat, String name,
                             String lngS, String latS, String nameS) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=hydriver");
        // A start point is added only when both its latitude and longitude are non-empty. A name
        // without coordinates is dropped.
        if (!TextUtils.isEmpty(latS) && !TextUtils.isEmpty(lngS)) {
            uri.append("&slat=").append(latS).append("&slon=").append(lngS)
                    .append("&sname=").append(Uri.encode(nullToEmpty(nameS)));
        }
        uri.append("&dlat=").append(lat).append("&dlon=").append(lng)
                .append("&dname=").append(Uri.encode(nullToEmpty(name)))
                .append("&dev=0&t=0");
        open(activity, uri.toString(), PKG_GAODE, "请先安装高德地图");
    }

    /**
     * 腾讯地图：从当前位置到终点
     */
    public static void gotoTengxun(Activity activity, String name, String lat, String lng) {
        // In the long form the start arguments come as name, longitude, latitude, but fromcoord is
        // written latitude first.
        gotoTengxun(activity, name, lat, lng, "", "", "");
    }

    /**
     * 腾讯地图：从起点到终点（注意起点是先经度后纬度）
     */
    public static void gotoTengxun(Activity activity, String name, String lat, String lng,
                                   String nameS, String lngS, String latS) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (!TextUtils.isEmpty(latS) && !TextUtils.isEmpty(lngS)) {
            uri.append("&from=").append(Uri.encode(nullToEmpty(nameS)))
                    .append("&fromcoord=").append(latS).append(",").append(lngS);
        } else {
            // With no start coordinates, the URI asks for the current location explicitly rather
            // than leaving the start out.
            uri.append("&fromcoord=CurrentLocation");
        }
        uri.append("&to=").append(Uri.encode(nullToEmpty(name)))
                .append("&tocoord=").append(lat).append(",").append(lng)
                .append("&referer=hydriver");
        open(activity, uri.toString(), PKG_TENGXUN, "请先安装腾讯地图");
    }

    /**
     * 百度地图：从当前位置到终点（BD-09 坐标）
     */
    public static void goToBaiduActivity(Activity activity, String name, String lat, String lng) {
        goToBaiduActivity(activity, name, lat, lng, "", "", "");
    }

    /**
     * 百度地图：从起点到终点（BD-09 坐标）；起点没有坐标时按名称找
     */
    public static void goToBaiduActivity(Activity activity, String name, String lat, String lng,
                                         String nameS, String latS, String lngS) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=bd09ll&src=andr.dorrivik.hydriver");
        if (!TextUtils.isEmpty(latS) && !TextUtils.isEmpty(lngS)) {
            // Name and position are packed into one "name:…|latlng:lat,lng" value and encoded as a
            // whole.
            uri.append("&origin=").append(Uri.encode("name:" + nullToEmpty(nameS) + "|latlng:" + latS + "," + lngS));
        } else if (!TextUtils.isEmpty(nameS)) {
            uri.append("&origin=").append(Uri.encode(nameS));
        }
        uri.append("&destination=").append(Uri.encode("name:" + nullToEmpty(name) + "|latlng:" + lat + "," + lng));
        open(activity, uri.toString(), PKG_BAIDU, "请先安装百度地图");
    }

    /**
     * Does nothing for a null activity. Because the intent names a package, a missing app raises
     * ActivityNotFoundException, which becomes the given toast.
     */
    private static void open(Activity activity, String uri, String pkg, String notInstalled) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(pkg);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(notInstalled);
        }
    }

    /**
     * Keeps a null name from turning into the text "null" in the URI.
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
