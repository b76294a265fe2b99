/*
 * Wires EditPhoneFra's seven view fields to the views with matching ids in the inflated layout,
 * and clears them again on unbind. findRequiredViewAsType fails when an id is missing or has
 * another view type, so the layout must contain all seven.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class EditPhoneFra_ViewBinding implements Unbinder {
  private EditPhoneFra target;

  public EditPhoneFra_ViewBinding(EditPhoneFra target, View source) {
    this.target = target;

    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    target.tvYuanPhone = Utils.findRequiredViewAsType(source, R.id.tvYuanPhone, "field 'tvYuanPhone'", TextView.class);
    target.etYuanCode = Utils.findRequiredViewAsType(source, R.id.etYuanCode, "field 'etYuanCode'", EditText.class);
    target.tvYuanGetCode = Utils.findRequiredViewAsType(source, R.id.tvYuanGetCode, "field 'tvYuanGetCode'", TextView.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.etNewPhone, "field 'etNewPhone'", EditText.class);
    target.etNewCode = Utils.findRequiredViewAsType(source, R.id.etNewCode, "field 'etNewCode'", EditText.class);
    target.tvNewGetCode = Utils.findRequiredViewAsType(source, R.id.tvNewGetCode, "field 'tvNewGetCode'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPhoneFra target = this.target;
    // Clearing target first makes a second call throw rather than null the fields again;
    // EditPhoneFra calls unbind from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnter = null;
    target.tvYuanPhone = null;
    target.etYuanCode = null;
    target.tvYuanGetCode = null;
    target.etNewPhone = null;
    target.etNewCode = null;
    target.tvNewGetCode = null;
  }
}
