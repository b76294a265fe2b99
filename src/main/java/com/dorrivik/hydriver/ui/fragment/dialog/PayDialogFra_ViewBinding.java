/*
 * Binds PayDialogFra's annotated view fields for ButterKnife. The constructor looks up each id in
 * the inflated view and stores the result in the matching field, and unbind clears those fields
 * again. The target reference is held only between the constructor and unbind.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class PayDialogFra_ViewBinding implements Unbinder {
    private PayDialogFra target;

    @UiThread
    public PayDialogFra_ViewBinding(PayDialogFra target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has another type, so the layout ids and field types must agree.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.imWechat = Utils.findRequiredViewAsType(source, R.id.imWechat, "field 'imWechat'", ImageView.class);
        target.llWechat = Utils.findRequiredViewAsType(source, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
        target.imAlipay = Utils.findRequiredViewAsType(source, R.id.imAlipay, "field 'imAlipay'", ImageView.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.llAlipay, "field 'llAlipay'", LinearLayout.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
        target.imDismiss = Utils.findRequiredViewAsType(source, R.id.imDismiss, "field 'imDismiss'", ImageView.class);
    }

    @Override
    public void unbind() {
        PayDialogFra target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.imWechat = null;
        target.llWechat = null;
        target.imAlipay = null;
        target.llAlipay = null;
        target.tvPay = null;
        target.imDismiss = null;
    }
}
