/*
 * Binds FankuiFra's four view fields to the views with matching ids in source and nulls them on
 * unbind; findRequiredViewAsType fails when any view is missing or of another type.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class FankuiFra_ViewBinding implements Unbinder {
  private FankuiFra target;

  public FankuiFra_ViewBinding(FankuiFra target, View source) {
    this.target = target;

    target.ryWenti = Utils.findRequiredViewAsType(source, R.id.ryWenti, "field 'ryWenti'", RecyclerView.class);
    target.etKanfa = Utils.findRequiredViewAsType(source, R.id.etKanfa, "field 'etKanfa'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    FankuiFra target = this.target;
    // unbind may run only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryWenti = null;
    target.etKanfa = null;
    target.tvNum = null;
    target.tvSubmit = null;
  }
}
