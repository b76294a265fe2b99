/*
 * Wires SetMubiaoFra's three view fields to the views with matching ids in the inflated layout,
 * and clears them again. The constructor looks each view up by id and casts it; unbind nulls the
 * fields and the stored target.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class SetMubiaoFra_ViewBinding implements Unbinder {
  private SetMubiaoFra target;

  public SetMubiaoFra_ViewBinding(SetMubiaoFra target, View source) {
    this.target = target;

    // The description string names the field in the exception ButterKnife raises when the id is
    // missing or the view has another type.
    target.etMeiri = Utils.findRequiredViewAsType(source, R.id.etMeiri, "field 'etMeiri'", EditText.class);
    target.etMubiao = Utils.findRequiredViewAsType(source, R.id.etMubiao, "field 'etMubiao'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    SetMubiaoFra target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMeiri = null;
    target.etMubiao = null;
    target.tvSave = null;
  }
}
