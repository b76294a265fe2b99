/*
 * Looks up six views of a YaoqingSijiFra layout by id and writes them straight into the fragment's
 * package-visible fields. A missing id or a wrong view type makes the constructor throw. unbind
 * reverses this by nulling every field it set.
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

/**
 * 邀请司机好友
 */
public class YaoqingSijiFra_ViewBinding implements Unbinder {
  private YaoqingSijiFra target;

  public YaoqingSijiFra_ViewBinding(YaoqingSijiFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ryYaoqing = Utils.findRequiredViewAsType(source, R.id.ryYaoqing, "field 'ryYaoqing'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YaoqingSijiFra target = this.target;
    // Clearing target first makes the binding single-use: a second unbind throws
    // IllegalStateException and does not touch the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.ryYaoqing = null;
    target.fr = null;
    // After this, refreshLayout is null, which the fragment's request callbacks check before they
    // touch the views.
    target.refreshLayout = null;
  }
}
