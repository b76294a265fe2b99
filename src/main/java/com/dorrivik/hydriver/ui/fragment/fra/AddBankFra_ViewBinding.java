/*
 * Binds each of AddBankFra's five form view fields to the view with the matching id under the
 * given root, and sets them back to null on unbind. unbind works only once per binding.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class AddBankFra_ViewBinding implements Unbinder {
  private AddBankFra target;

  public AddBankFra_ViewBinding(AddBankFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view is not of the stated type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etBankCode = Utils.findRequiredViewAsType(source, R.id.etBankCode, "field 'etBankCode'", EditText.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    AddBankFra target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etBankCode = null;
    target.tvBank = null;
    target.etPhone = null;
    target.tvSave = null;
  }
}
