/*
 * Binds JiedanDialogFra's imDismiss, llHengfu, llJiedan and tvSite from its inflated view in the
 * constructor. unbind clears all four, and the fragment calls it from onDestroyView.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class JiedanDialogFra_ViewBinding implements Unbinder {
  private JiedanDialogFra target;

  @UiThread
  public JiedanDialogFra_ViewBinding(JiedanDialogFra target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the right type, throwing with the field name
    // if either fails, so a layout mismatch appears when the dialog is created.
    target.imDismiss = Utils.findRequiredViewAsType(source, R.id.imDismiss, "field 'imDismiss'", ImageView.class);
    target.llHengfu = Utils.findRequiredViewAsType(source, R.id.llHengfu, "field 'llHengfu'", LinearLayout.class);
    target.llJiedan = Utils.findRequiredViewAsType(source, R.id.llJiedan, "field 'llJiedan'", LinearLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiedanDialogFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a repeated unbind throw instead of passing silently.
    this.target = null;

    target.imDismiss = null;
    target.llHengfu = null;
    target.llJiedan = null;
    target.tvSite = null;
  }
}
