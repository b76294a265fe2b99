/*
 * Fills GuijiFra's RecyclerView and TextView fields from the inflated root, and clears them again
 * on unbind. unbind works only once: a second call throws IllegalStateException.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class GuijiFra_ViewBinding implements Unbinder {
  private GuijiFra target;

  public GuijiFra_ViewBinding(GuijiFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type.
    target.ryGuiji = Utils.findRequiredViewAsType(source, R.id.ryGuiji, "field 'ryGuiji'", RecyclerView.class);
    target.tvFasong = Utils.findRequiredViewAsType(source, R.id.tvFasong, "field 'tvFasong'", TextView.class);
  }

  @Override
  public void unbind() {
    GuijiFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.ryGuiji = null;
    target.tvFasong = null;
  }
}
