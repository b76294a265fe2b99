/*
 * Shows a non-cancellable progress dialog from onBeforeRequest and closes it in onFailure or
 * onResponse, one of which OkHttpHelper calls at the end of each request. Subclasses still
 * implement onSuccess and onError.
 */
package com.dorrivik.hydriver.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A callback that shows a loading dialog while its request runs.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private final Context mContext;
    /**
     * Null whenever no dialog is showing; it is set only when the context is an Activity that is
     * not finishing.
     */
    private ProgressDialog mDialog;

    public SpotsCallBack(Context context) {
        mContext = context;
    }

    private void showDialog() {
        // A dialog needs a live activity window.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中...");
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // dismiss can throw when the activity's window is already gone; that failure is
            // ignored because the dialog is being closed either way.
            try {
                mDialog.dismiss();
            } catch (Exception e) {
            }
        }
        // Cleared in every case, so a second call does nothing.
        mDialog = null;
    }

    @Override
    public void onBeforeRequest(Request request) {
        showDialog();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismissDialog();
    }

    @Override
    public void onResponse(Response response) {
        dismissDialog();
    }
}
