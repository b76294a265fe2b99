/*
 * Assigns GenHuanDialogFra's tag, tvInfo2 and tvLogin fields. The constructor looks each one up by
 * id in the inflated view and checks its type, and unbind nulls them once per binding.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GenHuanDialogFra_ViewBinding implements Unbinder {
  private GenHuanDialogFra target;

  @UiThread
  public GenHuanDialogFra_ViewBinding(GenHuanDialogFra target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type, and names the
    // field in the message.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tvInfo2, "field 'tvInfo2'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenHuanDialogFra target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.tvInfo2 = null;
    target.tvLogin = null;
  }
}
