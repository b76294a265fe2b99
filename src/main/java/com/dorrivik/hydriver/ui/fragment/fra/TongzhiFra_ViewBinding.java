/*
 * Wires the views of a TongzhiFra layout into the fragment's fields and clears them again. The
 * constructor looks up each id in the given root view and assigns it to the matching field on the
 * target. unbind later nulls those same fields, so the fragment stops holding views once its
 * layout is gone. The constructor must run first, and unbind may succeed only once per binding.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class TongzhiFra_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private TongzhiFra target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if the id is
   * absent from source or the view is not of the given class. A layout missing any of these
   * sixteen ids therefore fails here, at bind time, rather than later.
   */
  public TongzhiFra_ViewBinding(TongzhiFra target, View source) {
    this.target = target;

    target.imXitong = Utils.findRequiredViewAsType(source, R.id.imXitong, "field 'imXitong'", ImageView.class);
    target.imShouji = Utils.findRequiredViewAsType(source, R.id.imShouji, "field 'imShouji'", ImageView.class);
    target.imYuyin = Utils.findRequiredViewAsType(source, R.id.imYuyin, "field 'imYuyin'", ImageView.class);
    target.imHengfuLeft = Utils.findRequiredViewAsType(source, R.id.imHengfuLeft, "field 'imHengfuLeft'", ImageView.class);
    target.tvHengfuLeft = Utils.findRequiredViewAsType(source, R.id.tvHengfuLeft, "field 'tvHengfuLeft'", TextView.class);
    target.llHengfuLeft = Utils.findRequiredViewAsType(source, R.id.llHengfuLeft, "field 'llHengfuLeft'", LinearLayout.class);
    target.imHenfuRight = Utils.findRequiredViewAsType(source, R.id.imHenfuRight, "field 'imHenfuRight'", ImageView.class);
    target.tvHengfuRight = Utils.findRequiredViewAsType(source, R.id.tvHengfuRight, "field 'tvHengfuRight'", TextView.class);
    target.llHengfuRight = Utils.findRequiredViewAsType(source, R.id.llHengfuRight, "field 'llHengfuRight'", LinearLayout.class);
    target.imXuanfuLeft = Utils.findRequiredViewAsType(source, R.id.imXuanfuLeft, "field 'imXuanfuLeft'", ImageView.class);
    target.tvXuanfuLeft = Utils.findRequiredViewAsType(source, R.id.tvXuanfuLeft, "field 'tvXuanfuLeft'", TextView.class);
    target.llXuanfuLeft = Utils.findRequiredViewAsType(source, R.id.llXuanfuLeft, "field 'llXuanfuLeft'", LinearLayout.class);
    target.imXuanfuRight = Utils.findRequiredViewAsType(source, R.id.imXuanfuRight, "field 'imXuanfuRight'", ImageView.class);
    target.tvXuanfuRight = Utils.findRequiredViewAsType(source, R.id.tvXuanfuRight, "field 'tvXuanfuRight'", TextView.class);
    target.llXuanfuRight = Utils.findRequiredViewAsType(source, R.id.llXuanfuRight, "field 'llXuanfuRight'", LinearLayout.class);
    target.imLaidan = Utils.findRequiredViewAsType(source, R.id.imLaidan, "field 'imLaidan'", ImageView.class);
  }

  @Override
  public void unbind() {
    TongzhiFra target = this.target;
    // Guards against a second unbind: the first call leaves target null, so a repeat throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imXitong = null;
    target.imShouji = null;
    target.imYuyin = null;
    target.imHengfuLeft = null;
    target.tvHengfuLeft = null;
    target.llHengfuLeft = null;
    target.imHenfuRight = null;
    target.tvHengfuRight = null;
    target.llHengfuRight = null;
    target.imXuanfuLeft = null;
    target.tvXuanfuLeft = null;
    target.llXuanfuLeft = null;
    target.imXuanfuRight = null;
    target.tvXuanfuRight = null;
    target.llXuanfuRight = null;
    target.imLaidan = null;
  }
}
