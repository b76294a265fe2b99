/*
 * Converts dp to pixels and formats distances in metres as text.
 */
package com.dorrivik.hydriver.utils;

import android.content.Context;

import java.math.BigDecimal;

public class DisplayUtil {

    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 距离：under 1000 m in metres ("850m"), else kilometres with two decimals ("1.25km").
     */
    public static String distanceFormat(double meters) {
        if (meters < 1000) {
            // The cast truncates, so 999.9 becomes "999m".
            return (int) meters + "m";
        }
        // Rounds half up to two places. For example, 1005 m gives 1.005, which becomes "1.01km". A
        // double is converted to BigDecimal exactly, so a non-integer metre value rounds by its
        // exact binary value.
        return new BigDecimal(meters).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP) + "km";
    }
}
