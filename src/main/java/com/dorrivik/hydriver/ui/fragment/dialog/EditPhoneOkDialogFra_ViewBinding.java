/*
 * Binds the single hint TextView of EditPhoneOkDialogFra by id, throwing if it is absent or not a
 * TextView, and nulls it on unbind; unbind may run only once per binding.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class EditPhoneOkDialogFra_ViewBinding implements Unbinder {
    private EditPhoneOkDialogFra target;

    @UiThread
    public EditPhoneOkDialogFra_ViewBinding(EditPhoneOkDialogFra target, View source) {
        this.target = target;

        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    }

    @Override
    public void unbind() {
        EditPhoneOkDialogFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHint = null;
    }
}
