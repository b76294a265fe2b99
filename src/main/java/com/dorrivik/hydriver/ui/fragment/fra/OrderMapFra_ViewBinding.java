/*
 * Implements the Unbinder that ButterKnife.bind returns for OrderMapFra. The constructor looks up
 * each bound id in the inflated root and assigns the typed view to the fragment's field, and
 * unbind sets those fields back to null.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorrivik.hydriver.R;

public class OrderMapFra_ViewBinding implements Unbinder {
  private OrderMapFra target;

  public OrderMapFra_ViewBinding(OrderMapFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or has
    // another view type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tvUserNum, "field 'tvUserNum'", TextView.class);
    target.tvHujiao = Utils.findRequiredViewAsType(source, R.id.tvHujiao, "field 'tvHujiao'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.tvDaohang = Utils.findRequiredViewAsType(source, R.id.tvDaohang, "field 'tvDaohang'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderMapFra target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvUserName = null;
    target.tvUserNum = null;
    target.tvHujiao = null;
    target.llUser = null;
    target.tvDaohang = null;
  }
}
