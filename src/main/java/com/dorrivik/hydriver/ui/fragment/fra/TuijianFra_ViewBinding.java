/*
 * Binds the single imCheck image of a TuijianFra layout and nulls it on unbind. The lookup throws
 * if the id is missing or is not an ImageView, and a second unbind throws because target is
 * already null.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class TuijianFra_ViewBinding implements Unbinder {
  private TuijianFra target;

  public TuijianFra_ViewBinding(TuijianFra target, View source) {
    this.target = target;

    target.imCheck = Utils.findRequiredViewAsType(source, R.id.imCheck, "field 'imCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    TuijianFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imCheck = null;
  }
}
