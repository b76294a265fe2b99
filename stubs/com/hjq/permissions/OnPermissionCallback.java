package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Small replacement for OnPermissionCallback of XXPermissions (not served here): the answer to a
 * permission request. onGranted gets the granted permissions (allGranted when that is all of
 * them), onDenied the refused ones (doNotAskAgain when Android will not ask again).
 */
public interface OnPermissionCallback {

    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
