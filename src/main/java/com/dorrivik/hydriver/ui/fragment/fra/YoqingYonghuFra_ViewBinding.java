/*
 * Fills the six view fields of a YoqingYonghuFra from the given root by id. Each lookup checks
 * presence and type, so a layout mismatch throws at once. unbind clears the link to the fragment
 * and sets those fields back to null.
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
 * 邀请用户好友
 */
public class YoqingYonghuFra_ViewBinding implements Unbinder {
  private YoqingYonghuFra target;

  public YoqingYonghuFra_ViewBinding(YoqingYonghuFra target, View source) {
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
    YoqingYonghuFra target = this.target;
    // The target is cleared before the fields are nulled, so unbinding twice throws
    // IllegalStateException and does not run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.ryYaoqing = null;
    target.fr = null;
    // The fragment's request callbacks test this field for null to skip UI work after unbinding.
    target.refreshLayout = null;
  }
}
