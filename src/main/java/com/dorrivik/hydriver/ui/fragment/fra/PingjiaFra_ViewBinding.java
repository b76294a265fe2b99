/*
 * Connects the nine views of the PingjiaFra layout to that fragment's fields and clears them again
 * later. The constructor must run before the fragment uses any of these fields, and unbind may run
 * only once.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PingjiaFra_ViewBinding implements Unbinder {
  private PingjiaFra target;

  public PingjiaFra_ViewBinding(PingjiaFra target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the quoted field, and any fields bound before that stay set.
    target.ryPingjia = Utils.findRequiredViewAsType(source, R.id.ryPingjia, "field 'ryPingjia'", RecyclerView.class);
    target.tvHaoping = Utils.findRequiredViewAsType(source, R.id.tvHaoping, "field 'tvHaoping'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPingNum = Utils.findRequiredViewAsType(source, R.id.tvPingNum, "field 'tvPingNum'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingjiaFra target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no views of a destroyed
    // layout.
    target.ryPingjia = null;
    target.tvHaoping = null;
    target.tvTime = null;
    target.tvPingNum = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.fr = null;
    target.refreshLayout = null;
  }
}
