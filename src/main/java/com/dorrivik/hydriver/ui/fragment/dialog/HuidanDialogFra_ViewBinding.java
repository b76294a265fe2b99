/*
 * Looks up tvKaishi by id and type for HuidanDialogFra when constructed, and nulls it on unbind.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class HuidanDialogFra_ViewBinding implements Unbinder {
  private HuidanDialogFra target;

  @UiThread
  public HuidanDialogFra_ViewBinding(HuidanDialogFra target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks tvKaishi or it is not a TextView.
    target.tvKaishi = Utils.findRequiredViewAsType(source, R.id.tvKaishi, "field 'tvKaishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuidanDialogFra target = this.target;
    // Prevents unbinding twice, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKaishi = null;
  }
}
