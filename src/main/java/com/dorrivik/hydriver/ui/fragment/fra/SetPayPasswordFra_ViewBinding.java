/*
 * Wires SetPayPasswordFra's four view fields, including the password widget, to the views with
 * matching ids in the inflated layout, and clears them again. The constructor looks each view up
 * by id and casts it to the field's type; unbind nulls every field and the stored target so the
 * views can be released.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.maning.pswedittextlibrary.MNPasswordEditText;

public class SetPayPasswordFra_ViewBinding implements Unbinder {
  private SetPayPasswordFra target;

  public SetPayPasswordFra_ViewBinding(SetPayPasswordFra target, View source) {
    this.target = target;

    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // The cast type must match the widget class used in the layout, or the lookup fails naming
    // pswEdit.
    target.pswEdit = Utils.findRequiredViewAsType(source, R.id.pswEdit, "field 'pswEdit'", MNPasswordEditText.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPayPasswordFra target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHead = null;
    target.tvHint = null;
    target.pswEdit = null;
    target.tvEnter = null;
  }
}
