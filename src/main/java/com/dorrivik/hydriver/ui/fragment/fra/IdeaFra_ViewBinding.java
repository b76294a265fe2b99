/*
 * Finds IdeaFra's four views in the given root view (upload grid, submit button, text field and
 * counter) and assigns them to its fields. A missing id or a wrong view type fails at
 * construction. unbind nulls those fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class IdeaFra_ViewBinding implements Unbinder {
  private IdeaFra target;

  public IdeaFra_ViewBinding(IdeaFra target, View source) {
    this.target = target;

    target.ryUpLoad = Utils.findRequiredViewAsType(source, R.id.ryUpLoad, "field 'ryUpLoad'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.etIdea = Utils.findRequiredViewAsType(source, R.id.etIdea, "field 'etIdea'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    IdeaFra target = this.target;
    // Because target is cleared right below, every later unbind takes this throwing branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryUpLoad = null;
    target.tvSubmit = null;
    target.etIdea = null;
    target.tvNum = null;
  }
}
