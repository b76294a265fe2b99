/*
 * Binding generated by ButterKnife for JiangliFra. The constructor looks up each required view by
 * id in source and assigns it to the matching target field. unbind nulls those fields and drops
 * the target reference, so the fragment's later null checks can detect a destroyed view.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiangliFra_ViewBinding implements Unbinder {
  private JiangliFra target;

  /**
   * findRequiredViewAsType fails with an exception naming the field when a view is missing or has
   * the wrong type.
   */
  public JiangliFra_ViewBinding(JiangliFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JiangliFra target = this.target;
    // A second unbind call throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.xRecyclerView = null;
    target.fr = null;
    target.refreshLayout = null;
  }
}
