/*
 * Puts the TextView with id tvHome into IdeaOkFra.tvHome when constructed. unbind clears that
 * field and the target reference, and a repeated unbind throws IllegalStateException.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class IdeaOkFra_ViewBinding implements Unbinder {
  private IdeaOkFra target;

  public IdeaOkFra_ViewBinding(IdeaOkFra target, View source) {
    this.target = target;

    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
  }

  @Override
  public void unbind() {
    IdeaOkFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field, so any later call hits the check above.
    this.target = null;

    target.tvHome = null;
  }
}
