/*
 * Binds HongbaoDialogFra's tvMoeny, tvYaoqing and imDismiss from the inflated view by id and type
 * in the constructor. unbind clears them and may run only once per binding.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class HongbaoDialogFra_ViewBinding implements Unbinder {
  private HongbaoDialogFra target;

  @UiThread
  public HongbaoDialogFra_ViewBinding(HongbaoDialogFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // shows up as soon as binding runs.
    target.tvMoeny = Utils.findRequiredViewAsType(source, R.id.tvMoeny, "field 'tvMoeny'", TextView.class);
    target.tvYaoqing = Utils.findRequiredViewAsType(source, R.id.tvYaoqing, "field 'tvYaoqing'", TextView.class);
    target.imDismiss = Utils.findRequiredViewAsType(source, R.id.imDismiss, "field 'imDismiss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HongbaoDialogFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail with the exception above.
    this.target = null;

    target.tvMoeny = null;
    target.tvYaoqing = null;
    target.imDismiss = null;
  }
}
