/*
 * Looks up imWeixin by id in the inflated layout and assigns it to the fragment, failing if it is
 * absent or of another type. unbind sets it to null and throws if called twice.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class KefuFra_ViewBinding implements Unbinder {
  private KefuFra target;

  public KefuFra_ViewBinding(KefuFra target, View source) {
    this.target = target;

    target.imWeixin = Utils.findRequiredViewAsType(source, R.id.imWeixin, "field 'imWeixin'", ImageView.class);
  }

  @Override
  public void unbind() {
    KefuFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imWeixin = null;
  }
}
