package com.dorrivik.hydriver.map;

public class AMapUtil {

    /**
     * "850米" under a kilometre, else kilometres with one decimal, "12.3公里".
     */
    public static String getFriendlyLength(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        return String.format(java.util.Locale.ROOT, "%.1f公里", meters / 1000.0);
    }

    /**
     * "35分钟", or "2小时5分钟" from an hour on.
     */
    public static String getFriendlyTime(int seconds) {
        int minutes = Math.max(1, (seconds + 59) / 60);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
