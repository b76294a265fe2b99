/*
 * Binds the close icon and password field of PayPassworDialogFra by id for ButterKnife. unbind
 * nulls both fields and clears its target, so a repeated unbind throws IllegalStateException.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.maning.pswedittextlibrary.MNPasswordEditText;

public class PayPassworDialogFra_ViewBinding implements Unbinder {
    private PayPassworDialogFra target;

    @UiThread
    public PayPassworDialogFra_ViewBinding(PayPassworDialogFra target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view is not the stated type.
        target.imDismiss = Utils.findRequiredViewAsType(source, R.id.imDismiss, "field 'imDismiss'", AppCompatImageView.class);
        target.pswEdit = Utils.findRequiredViewAsType(source, R.id.pswEdit, "field 'pswEdit'", MNPasswordEditText.class);
    }

    @Override
    public void unbind() {
        PayPassworDialogFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imDismiss = null;
        target.pswEdit = null;
    }
}
