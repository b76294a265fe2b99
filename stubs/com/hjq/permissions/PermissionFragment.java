package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the small replacement for XXPermissions (not served here): a headless Fragment added to
 * the activity that requests the permissions, gets onRequestPermissionsResult, hands the answer
 * to the callback and removes itself.
 */
public class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x0C51;
    private static final String KEY_PERMISSIONS = "permissions";

    private OnPermissionCallback callback;

    static void request(FragmentActivity activity, ArrayList<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // 界面重建后回调已不在了
            remove();
            return;
        }
        List<String> permissions = requireArguments().getStringArrayList(KEY_PERMISSIONS);
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        OnPermissionCallback callback = this.callback;
        this.callback = null;
        Activity activity = getActivity();
        remove();
        if (callback != null) {
            deliver(activity, permissions, grantResults, callback);
        }
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /** onGranted for what was granted (allGranted when nothing was refused), then onDenied. */
    static void deliver(Activity activity, String[] permissions, int[] grantResults, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // 被拒且系统不再给说明的机会：不再询问
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    doNotAskAgain = true;
                }
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, doNotAskAgain);
    }
}
