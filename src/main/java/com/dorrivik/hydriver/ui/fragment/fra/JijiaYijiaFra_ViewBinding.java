/*
 * Binds the tvFuwufei view of a JijiaYijiaFra by id under a root view. unbind nulls that field and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class JijiaYijiaFra_ViewBinding implements Unbinder {
  private JijiaYijiaFra target;

  public JijiaYijiaFra_ViewBinding(JijiaYijiaFra target, View source) {
    this.target = target;

    target.tvFuwufei = Utils.findRequiredViewAsType(source, R.id.tvFuwufei, "field 'tvFuwufei'", TextView.class);
  }

  @Override
  public void unbind() {
    JijiaYijiaFra target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFuwufei = null;
  }
}
