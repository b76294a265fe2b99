/*
 * Binds the close icon and the phone list RecyclerView of CallPhoneDialogFra by id, throwing if
 * either is missing or of another type, and nulls both on unbind.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class CallPhoneDialogFra_ViewBinding implements Unbinder {
    private CallPhoneDialogFra target;

    @UiThread
    public CallPhoneDialogFra_ViewBinding(CallPhoneDialogFra target, View source) {
        this.target = target;

        target.imDismiss = Utils.findRequiredViewAsType(source, R.id.imDismiss, "field 'imDismiss'", ImageView.class);
        target.ryPhoneList = Utils.findRequiredViewAsType(source, R.id.ryPhoneList, "field 'ryPhoneList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CallPhoneDialogFra target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imDismiss = null;
        target.ryPhoneList = null;
    }
}
