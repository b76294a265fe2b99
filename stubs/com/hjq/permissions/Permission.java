package com.hjq.permissions;

/**
 * Small replacement for Permission of XXPermissions (not served here): the permission names the
 * app uses.
 */
public final class Permission {

    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";

    private Permission() {
    }
}
