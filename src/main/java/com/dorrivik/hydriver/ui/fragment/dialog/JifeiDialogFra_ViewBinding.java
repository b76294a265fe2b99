/*
 * Binds the six price-detail TextViews of JifeiDialogFra to views in its layout using ButterKnife
 * helpers, and clears them again on unbind. The constructor looks each view up by id and stores it
 * in the target's fields; after unbind has run once, those fields are null.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class JifeiDialogFra_ViewBinding implements Unbinder {
  private JifeiDialogFra target;

  /**
   * Each lookup throws if the id is missing from source or the view is not a TextView, so the
   * layout must contain all six ids.
   */
  public JifeiDialogFra_ViewBinding(JifeiDialogFra target, View source) {
    this.target = target;

    target.tvYinei = Utils.findRequiredViewAsType(source, R.id.tvYinei, "field 'tvYinei'", TextView.class);
    target.tvYishang = Utils.findRequiredViewAsType(source, R.id.tvYishang, "field 'tvYishang'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvShaodeng = Utils.findRequiredViewAsType(source, R.id.tvShaodeng, "field 'tvShaodeng'", TextView.class);
    target.tvKaishi = Utils.findRequiredViewAsType(source, R.id.tvKaishi, "field 'tvKaishi'", TextView.class);
    target.tvShangxian = Utils.findRequiredViewAsType(source, R.id.tvShangxian, "field 'tvShangxian'", TextView.class);
  }

  @Override
  public void unbind() {
    JifeiDialogFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYinei = null;
    target.tvYishang = null;
    target.tvPrice = null;
    target.tvShaodeng = null;
    target.tvKaishi = null;
    target.tvShangxian = null;
  }
}
