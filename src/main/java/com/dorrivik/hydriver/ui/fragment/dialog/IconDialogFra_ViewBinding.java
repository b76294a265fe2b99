/*
 * Finds tvXiangce and tvCanel in IconDialogFra's inflated view by id and type, assigns them to its
 * fields, and nulls them when unbind is called.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class IconDialogFra_ViewBinding implements Unbinder {
  private IconDialogFra target;

  @UiThread
  public IconDialogFra_ViewBinding(IconDialogFra target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the field name in the message.
    target.tvXiangce = Utils.findRequiredViewAsType(source, R.id.tvXiangce, "field 'tvXiangce'", TextView.class);
    target.tvCanel = Utils.findRequiredViewAsType(source, R.id.tvCanel, "field 'tvCanel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconDialogFra target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXiangce = null;
    target.tvCanel = null;
  }
}
