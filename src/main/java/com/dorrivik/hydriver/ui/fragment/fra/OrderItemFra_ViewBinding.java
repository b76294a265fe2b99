/*
 * Fills the view fields of an OrderItemFra by looking up each required id in the inflated root
 * view. The fragment can then use them right away. unbind() sets them back to null and refuses to
 * run a second time.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderItemFra_ViewBinding implements Unbinder {
  private OrderItemFra target;

  /**
   * Any missing id, or a view of a different class than the field expects, makes the lookup throw,
   * so the layout and these fields must stay in sync.
   */
  public OrderItemFra_ViewBinding(OrderItemFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ryOrder = Utils.findRequiredViewAsType(source, R.id.ryOrder, "field 'ryOrder'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderItemFra target = this.target;
    // A null target means unbind() already ran; the reference is cleared before the fields so it
    // holds the fragment no longer.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.ryOrder = null;
    target.refreshLayout = null;
    target.tvTime = null;
    target.tvPrice = null;
  }
}
