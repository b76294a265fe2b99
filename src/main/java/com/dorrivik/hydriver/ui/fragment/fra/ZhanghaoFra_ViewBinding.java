/*
 * Finds six views by resource id inside a source view and stores them in fields of a ZhanghaoFra,
 * then sets those fields back to null on unbind. The constructor does every lookup at once, so the
 * layout passed in must contain all six ids.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class ZhanghaoFra_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; null afterwards marks the binding as released.
   */
  private ZhanghaoFra target;

  public ZhanghaoFra_ViewBinding(ZhanghaoFra target, View source) {
    this.target = target;

    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.llGengxin = Utils.findRequiredViewAsType(source, R.id.llGengxin, "field 'llGengxin'", LinearLayout.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.llCar, "field 'llCar'", LinearLayout.class);
    target.llZhuxiao = Utils.findRequiredViewAsType(source, R.id.llZhuxiao, "field 'llZhuxiao'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhanghaoFra target = this.target;
    // A second unbind finds the target already null from the first call and throws, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPhone = null;
    target.llPassword = null;
    target.llGengxin = null;
    target.llCar = null;
    target.llZhuxiao = null;
    target.tvPhone = null;
  }
}
