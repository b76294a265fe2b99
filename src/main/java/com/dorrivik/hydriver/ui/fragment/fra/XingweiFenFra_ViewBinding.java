/*
 * Connects XingweiFenFra's annotated fields to views in the inflated root. The constructor looks
 * each id up in source and stores it, failing if a view is missing or has the wrong type, and
 * unbind sets every field back to null. Each instance supports a single unbind.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XingweiFenFra_ViewBinding implements Unbinder {
  private XingweiFenFra target;

  /**
   * Must run on the UI thread with a root that holds every listed id; viJilu and viZhenduan stay
   * plain View, and the rest are cast to their field types.
   */
  @UiThread
  public XingweiFenFra_ViewBinding(XingweiFenFra target, View source) {
    this.target = target;

    target.ryJilu = Utils.findRequiredViewAsType(source, R.id.ryJilu, "field 'ryJilu'", RecyclerView.class);
    target.tvXingwei = Utils.findRequiredViewAsType(source, R.id.tvXingwei, "field 'tvXingwei'", TextView.class);
    target.tvJilu = Utils.findRequiredViewAsType(source, R.id.tvJilu, "field 'tvJilu'", TextView.class);
    target.viJilu = Utils.findRequiredView(source, R.id.viJilu, "field 'viJilu'");
    target.llJilu = Utils.findRequiredViewAsType(source, R.id.llJilu, "field 'llJilu'", LinearLayout.class);
    target.tvZhenduan = Utils.findRequiredViewAsType(source, R.id.tvZhenduan, "field 'tvZhenduan'", TextView.class);
    target.viZhenduan = Utils.findRequiredView(source, R.id.viZhenduan, "field 'viZhenduan'");
    target.llZhenduan = Utils.findRequiredViewAsType(source, R.id.llZhenduan, "field 'llZhenduan'", LinearLayout.class);
    target.tvFenshu = Utils.findRequiredViewAsType(source, R.id.tvFenshu, "field 'tvFenshu'", TextView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.imZhizhen = Utils.findRequiredViewAsType(source, R.id.imZhizhen, "field 'imZhizhen'", ImageView.class);
    target.llzhizhen = Utils.findRequiredViewAsType(source, R.id.llzhizhen, "field 'llzhizhen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XingweiFenFra target = this.target;
    // Clearing target before the fields means a repeated unbind fails here instead of touching an
    // already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryJilu = null;
    target.tvXingwei = null;
    target.tvJilu = null;
    target.viJilu = null;
    target.llJilu = null;
    target.tvZhenduan = null;
    target.viZhenduan = null;
    target.llZhenduan = null;
    target.tvFenshu = null;
    target.smart = null;
    target.imZhizhen = null;
    target.llzhizhen = null;
  }
}
