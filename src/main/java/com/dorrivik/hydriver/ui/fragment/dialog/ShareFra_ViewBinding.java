/*
 * Binds four required views of ShareFra, llWx, llPyq, llQQ and tvCancel, by id, and nulls them on
 * unbind. A view that cannot be found or has the wrong type fails during binding, and unbinding
 * twice throws.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class ShareFra_ViewBinding implements Unbinder {
  private ShareFra target;

  public ShareFra_ViewBinding(ShareFra target, View source) {
    this.target = target;

    target.llWx = Utils.findRequiredViewAsType(source, R.id.llWx, "field 'llWx'", LinearLayout.class);
    target.llPyq = Utils.findRequiredViewAsType(source, R.id.llPyq, "field 'llPyq'", LinearLayout.class);
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareFra target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWx = null;
    target.llPyq = null;
    target.llQQ = null;
    target.tvCancel = null;
  }
}
