/*
 * Assigns TixianFra's twelve view fields from the views with matching ids under a source view,
 * then sets them back to null on unbind. Each lookup fails with an error naming the field if the
 * id is absent or, for typed lookups, of another class. The stored target marks the bindings as
 * live, and a second unbind throws IllegalStateException.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class TixianFra_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the fields have already been
   * released.
   */
  private TixianFra target;

  @UiThread
  public TixianFra_ViewBinding(TixianFra target, View source) {
    this.target = target;

    // vitool is bound as a plain View because only its layout parameters are changed.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.navi_left = Utils.findRequiredViewAsType(source, R.id.navi_left, "field 'navi_left'", ImageView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.llBank, "field 'llBank'", LinearLayout.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tvYue, "field 'tvYue'", TextView.class);
    target.etTixian = Utils.findRequiredViewAsType(source, R.id.etTixian, "field 'etTixian'", EditText.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.imAlipay = Utils.findRequiredViewAsType(source, R.id.imAlipay, "field 'imAlipay'", ImageView.class);
    target.etAlipay = Utils.findRequiredViewAsType(source, R.id.etAlipay, "field 'etAlipay'", EditText.class);
    target.imBank = Utils.findRequiredViewAsType(source, R.id.imBank, "field 'imBank'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.llAlipay, "field 'llAlipay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails at the guard above.
    this.target = null;

    target.vitool = null;
    target.navi_left = null;
    target.llBank = null;
    target.tvEnter = null;
    target.tvYue = null;
    target.etTixian = null;
    target.tvAll = null;
    target.imAlipay = null;
    target.etAlipay = null;
    target.imBank = null;
    target.tvBankName = null;
    target.llAlipay = null;
  }
}
