/*
 * Puts the two TextViews and the ViewPager of a YaoqingFra view tree into that fragment's fields.
 * Construction fails if any id is missing or the view has another type, and unbind later sets the
 * same fields back to null.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

/**
 * 邀请好友
 */
public class YaoqingFra_ViewBinding implements Unbinder {
  private YaoqingFra target;

  public YaoqingFra_ViewBinding(YaoqingFra target, View source) {
    this.target = target;

    target.tvYonghu = Utils.findRequiredViewAsType(source, R.id.tvYonghu, "field 'tvYonghu'", TextView.class);
    target.tvSiji = Utils.findRequiredViewAsType(source, R.id.tvSiji, "field 'tvSiji'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YaoqingFra target = this.target;
    // A second unbind call throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYonghu = null;
    target.tvSiji = null;
    target.viewPager = null;
  }
}
