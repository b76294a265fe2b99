/*
 * Butter Knife binder for OrderFra: the constructor finds five views in source by id and stores
 * them in the fragment's package-visible fields, and unbind nulls them again. It must run before
 * OrderFra's initView reads those fields.
 */
package com.dorrivik.hydriver.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class OrderFra_ViewBinding implements Unbinder {
  private OrderFra target;

  /**
   * Each findRequired call fails with an error naming the field if the id is absent or the view
   * has the wrong type.
   */
  public OrderFra_ViewBinding(OrderFra target, View source) {
    this.target = target;

    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.ryTab = Utils.findRequiredViewAsType(source, R.id.ryTab, "field 'ryTab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'llAuth'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderFra target = this.target;
    // A second unbind throws; target is cleared before the fields so the binder stops referencing
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.ryTab = null;
    target.viewPager = null;
    target.tvAuth = null;
    target.llAuth = null;
  }
}
