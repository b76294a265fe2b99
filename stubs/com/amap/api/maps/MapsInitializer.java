package com.amap.api.maps;

import android.content.Context;

/**
 * Stand-in for AMap's SDK setup (privacy consent). Nothing of the SDK runs here, so the consent is
 * not needed by the other stand-ins and these calls do nothing.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }
}
