/*
 * Binds the dismiss icon and the two payment rows by id for the dialog above, and clears them on
 * unbind. A view that cannot be found or has the wrong type fails during binding.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class ShoukuanPayFra_ViewBinding implements Unbinder {
  private ShoukuanPayFra target;

  public ShoukuanPayFra_ViewBinding(ShoukuanPayFra target, View source) {
    this.target = target;

    target.imDismiss = Utils.findRequiredViewAsType(source, R.id.imDismiss, "field 'imDismiss'", ImageView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.llAlipay, "field 'llAlipay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoukuanPayFra target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imDismiss = null;
    target.llWechat = null;
    target.llAlipay = null;
  }
}
