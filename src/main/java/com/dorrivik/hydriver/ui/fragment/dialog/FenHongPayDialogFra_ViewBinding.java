/*
 * Binds the nine views of FenHongPayDialogFra's pay sheet into the fragment's fields and nulls all
 * nine on unbind. They are the close icon, the price text, the three method rows with their check
 * images, and the pay button.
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

public class FenHongPayDialogFra_ViewBinding implements Unbinder {
    private FenHongPayDialogFra target;

    @UiThread
    public FenHongPayDialogFra_ViewBinding(FenHongPayDialogFra target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view has another type; the
        // quoted field name identifies the view in that message.
        target.imDismiss = Utils.findRequiredViewAsType(source, R.id.imDismiss, "field 'imDismiss'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.imWechat = Utils.findRequiredViewAsType(source, R.id.imWechat, "field 'imWechat'", ImageView.class);
        target.llWechat = Utils.findRequiredViewAsType(source, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
        target.imAlipay = Utils.findRequiredViewAsType(source, R.id.imAlipay, "field 'imAlipay'", ImageView.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.llAlipay, "field 'llAlipay'", LinearLayout.class);
        target.imYue = Utils.findRequiredViewAsType(source, R.id.imYue, "field 'imYue'", ImageView.class);
        target.llYue = Utils.findRequiredViewAsType(source, R.id.llYue, "field 'llYue'", LinearLayout.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    }

    @Override
    public void unbind() {
        FenHongPayDialogFra target = this.target;
        // target is cleared before the fields, so a second unbind throws here; after unbind the
        // fragment holds no reference to the released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imDismiss = null;
        target.tvPrice = null;
        target.imWechat = null;
        target.llWechat = null;
        target.imAlipay = null;
        target.llAlipay = null;
        target.imYue = null;
        target.llYue = null;
        target.tvPay = null;
    }
}
