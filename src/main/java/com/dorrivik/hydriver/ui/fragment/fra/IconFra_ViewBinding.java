/*
 * Puts the ImageView with id imIcon into IconFra's imIcon field when constructed. unbind clears
 * that field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class IconFra_ViewBinding implements Unbinder {
  private IconFra target;

  public IconFra_ViewBinding(IconFra target, View source) {
    this.target = target;

    target.imIcon = Utils.findRequiredViewAsType(source, R.id.imIcon, "field 'imIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    IconFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imIcon = null;
  }
}
