/*
 * Binds the nine annotated views of PingjiaDialogFra by id for ButterKnife. The constructor fills
 * each field from the inflated view, and unbind nulls those fields and drops the target. The
 * target reference marks the bound state, so unbind can succeed only once per binding.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class PingjiaDialogFra_ViewBinding implements Unbinder {
    private PingjiaDialogFra target;

    @UiThread
    public PingjiaDialogFra_ViewBinding(PingjiaDialogFra target, View source) {
        this.target = target;

        // Every lookup throws, naming the field, if the id is missing or the view has another
        // type, so the layout must contain all nine ids with matching widget types.
        target.ryPingjia = Utils.findRequiredViewAsType(source, R.id.ryPingjia, "field 'ryPingjia'", RecyclerView.class);
        target.imDismiss = Utils.findRequiredViewAsType(source, R.id.imDismiss, "field 'imDismiss'", ImageView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.imStar1 = Utils.findRequiredViewAsType(source, R.id.imStar1, "field 'imStar1'", ImageView.class);
        target.imStar2 = Utils.findRequiredViewAsType(source, R.id.imStar2, "field 'imStar2'", ImageView.class);
        target.imStar3 = Utils.findRequiredViewAsType(source, R.id.imStar3, "field 'imStar3'", ImageView.class);
        target.imStar4 = Utils.findRequiredViewAsType(source, R.id.imStar4, "field 'imStar4'", ImageView.class);
        target.imStar5 = Utils.findRequiredViewAsType(source, R.id.imStar5, "field 'imStar5'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    }

    @Override
    public void unbind() {
        PingjiaDialogFra target = this.target;
        // Reading target into a local and nulling the field first makes a second call throw
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ryPingjia = null;
        target.imDismiss = null;
        target.tvSubmit = null;
        target.imStar1 = null;
        target.imStar2 = null;
        target.imStar3 = null;
        target.imStar4 = null;
        target.imStar5 = null;
        target.etContent = null;
    }
}
