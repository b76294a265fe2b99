/*
 * Connects ServiceLeveFankuiFra's two view fields to views in its inflated layout, and disconnects
 * them later. Each lookup fails with the quoted field name if the id is missing or the view has
 * another type. unbind nulls target first, so a second call throws.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class ServiceLeveFankuiFra_ViewBinding implements Unbinder {
  private ServiceLeveFankuiFra target;

  @UiThread
  public ServiceLeveFankuiFra_ViewBinding(ServiceLeveFankuiFra target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceLeveFankuiFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvSubmit = null;
  }
}
