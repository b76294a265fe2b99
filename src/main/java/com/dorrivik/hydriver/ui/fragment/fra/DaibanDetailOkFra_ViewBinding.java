/*
 * Fills DaibanDetailOkFra's single tvHome field from the inflated layout and clears it on unbind.
 * A second unbind throws.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class DaibanDetailOkFra_ViewBinding implements Unbinder {
  private DaibanDetailOkFra target;

  @UiThread
  public DaibanDetailOkFra_ViewBinding(DaibanDetailOkFra target, View source) {
    this.target = target;

    // Throws if the layout lacks tvHome or if that view is not a TextView.
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaibanDetailOkFra target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHome = null;
  }
}
