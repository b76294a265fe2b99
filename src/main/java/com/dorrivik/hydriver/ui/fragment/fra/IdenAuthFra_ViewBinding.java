/*
 * Puts the TextView with id tvCaiji into IdenAuthFra.tvCaiji when constructed. unbind nulls that
 * field and the target reference, throwing IllegalStateException if the bindings were already
 * cleared.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class IdenAuthFra_ViewBinding implements Unbinder {
  private IdenAuthFra target;

  public IdenAuthFra_ViewBinding(IdenAuthFra target, View source) {
    this.target = target;

    target.tvCaiji = Utils.findRequiredViewAsType(source, R.id.tvCaiji, "field 'tvCaiji'", TextView.class);
  }

  @Override
  public void unbind() {
    IdenAuthFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaiji = null;
  }
}
