/*
 * Connects EditPasswordFra's six view fields to the views with matching ids in its inflated
 * layout, and disconnects them again. The constructor looks up each id in source through
 * findRequiredViewAsType, which fails when a view is absent or of another type; unbind nulls the
 * fields and can succeed only once.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class EditPasswordFra_ViewBinding implements Unbinder {
  private EditPasswordFra target;

  public EditPasswordFra_ViewBinding(EditPasswordFra target, View source) {
    this.target = target;

    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.imEyes = Utils.findRequiredViewAsType(source, R.id.imEyes, "field 'imEyes'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditPasswordFra target = this.target;
    // A second unbind finds target already cleared and throws, so the fragment must unbind once
    // per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnter = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.imEyes = null;
  }
}
