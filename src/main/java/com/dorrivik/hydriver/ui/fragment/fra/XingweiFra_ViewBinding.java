/*
 * Connects XingweiFra's nine annotated fields to views looked up by id in the inflated root,
 * failing if any is missing or has another type; unbind sets every one of them back to null.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class XingweiFra_ViewBinding implements Unbinder {
  private XingweiFra target;

  /**
   * Every id must exist in source or the lookup throws; each result is cast to the declared field
   * type.
   */
  @UiThread
  public XingweiFra_ViewBinding(XingweiFra target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tvBianhao, "field 'tvBianhao'", TextView.class);
    target.tvDingdan = Utils.findRequiredViewAsType(source, R.id.tvDingdan, "field 'tvDingdan'", TextView.class);
    target.ryJing = Utils.findRequiredViewAsType(source, R.id.ryJing, "field 'ryJing'", RecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.llGuize = Utils.findRequiredViewAsType(source, R.id.llGuize, "field 'llGuize'", LinearLayout.class);
    target.tvFenshu = Utils.findRequiredViewAsType(source, R.id.tvFenshu, "field 'tvFenshu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XingweiFra target = this.target;
    // Clearing target before the fields means a repeated unbind fails here instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvBianhao = null;
    target.tvDingdan = null;
    target.ryJing = null;
    target.cardView = null;
    target.llGuize = null;
    target.tvFenshu = null;
  }
}
