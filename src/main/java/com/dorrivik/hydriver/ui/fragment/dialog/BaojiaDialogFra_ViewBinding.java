/*
 * Wires the views of the BaojiaDialogFra layout into that fragment's fields, and later clears
 * them. The constructor looks up each of the ten views by id in the inflated source view. It casts
 * each one to its declared type and stores it on the target. unbind drops the stored target and
 * sets every one of those fields back to null, so it may run only once per binding.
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

public class BaojiaDialogFra_ViewBinding implements Unbinder {
    private BaojiaDialogFra target;

    @UiThread
    public BaojiaDialogFra_ViewBinding(BaojiaDialogFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted field name appears in that error.
        target.imDismiss = Utils.findRequiredViewAsType(source, R.id.imDismiss, "field 'imDismiss'", ImageView.class);
        target.tvHuozhuChujia = Utils.findRequiredViewAsType(source, R.id.tvHuozhuChujia, "field 'tvHuozhuChujia'", TextView.class);
        target.ryChujia = Utils.findRequiredViewAsType(source, R.id.ryChujia, "field 'ryChujia'", RecyclerView.class);
        target.tvHuozhuZhuijia = Utils.findRequiredViewAsType(source, R.id.tvHuozhuZhuijia, "field 'tvHuozhuZhuijia'", TextView.class);
        target.etMoeny = Utils.findRequiredViewAsType(source, R.id.etMoeny, "field 'etMoeny'", EditText.class);
        target.tvQueren = Utils.findRequiredViewAsType(source, R.id.tvQueren, "field 'tvQueren'", TextView.class);
        target.ryZhuijia = Utils.findRequiredViewAsType(source, R.id.ryZhuijia, "field 'ryZhuijia'", RecyclerView.class);
        target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
        target.tvChujia = Utils.findRequiredViewAsType(source, R.id.tvChujia, "field 'tvChujia'", TextView.class);
        target.tvLianxi = Utils.findRequiredViewAsType(source, R.id.tvLianxi, "field 'tvLianxi'", TextView.class);
    }

    @Override
    public void unbind() {
        BaojiaDialogFra target = this.target;
        // The target is cleared before the fields, so a second unbind call fails here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imDismiss = null;
        target.tvHuozhuChujia = null;
        target.ryChujia = null;
        target.tvHuozhuZhuijia = null;
        target.etMoeny = null;
        target.tvQueren = null;
        target.ryZhuijia = null;
        target.tvEnter = null;
        target.tvChujia = null;
        target.tvLianxi = null;
    }
}
