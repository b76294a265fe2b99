/*
 * Binds the dismiss icon and the two option text views by id for the dialog above, and nulls them
 * on unbind. A view that cannot be found or has the wrong type fails during binding.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class ShoukuanDialogFra_ViewBinding implements Unbinder {
  private ShoukuanDialogFra target;

  public ShoukuanDialogFra_ViewBinding(ShoukuanDialogFra target, View source) {
    this.target = target;

    target.imDismiss = Utils.findRequiredViewAsType(source, R.id.imDismiss, "field 'imDismiss'", ImageView.class);
    target.tvPingtai = Utils.findRequiredViewAsType(source, R.id.tvPingtai, "field 'tvPingtai'", TextView.class);
    target.tvSixia = Utils.findRequiredViewAsType(source, R.id.tvSixia, "field 'tvSixia'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoukuanDialogFra target = this.target;
    // Unbinding twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imDismiss = null;
    target.tvPingtai = null;
    target.tvSixia = null;
  }
}
