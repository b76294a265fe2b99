/*
 * Connects a HomeFra instance to the views of an inflated layout and later detaches them. The
 * constructor looks up seventeen views by resource id inside the given root and stores each in the
 * matching field of the fragment. unbind clears the stored fragment and every one of those fields.
 * Construction must come before unbind, and unbind works only once per instance.
 */
package com.dorrivik.hydriver.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomeFra_ViewBinding implements Unbinder {
  private HomeFra target;

  /**
   * Each lookup throws if the id is missing from source, and the exception message names the field
   * given in the quoted description. The typed lookups also throw when the view is of a different
   * class, so a layout change fails here rather than as a later null.
   */
  public HomeFra_ViewBinding(HomeFra target, View source) {
    this.target = target;

    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ryJinxing = Utils.findRequiredViewAsType(source, R.id.ryJinxing, "field 'ryJinxing'", RecyclerView.class);
    target.ryQita = Utils.findRequiredViewAsType(source, R.id.ryQita, "field 'ryQita'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tvOpen, "field 'tvOpen'", TextView.class);
    target.imVoice = Utils.findRequiredViewAsType(source, R.id.imVoice, "field 'imVoice'", ImageView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    target.cvAuth = Utils.findRequiredViewAsType(source, R.id.cvAuth, "field 'cvAuth'", CardView.class);
    target.tvQita = Utils.findRequiredViewAsType(source, R.id.tvQita, "field 'tvQita'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.llBanner, "field 'llBanner'", LinearLayout.class);
    target.marqueeGonggao = Utils.findRequiredViewAsType(source, R.id.marqueeGonggao, "field 'marqueeGonggao'", MarqueeView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.llHint, "field 'llHint'", LinearLayout.class);
    target.rlVip = Utils.findRequiredViewAsType(source, R.id.rlVip, "field 'rlVip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing it, so the fields can still be nulled after
    // this.target is gone. A second call finds null and throws.
    HomeFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference keeps the fragment from holding on to the old views after its view
    // hierarchy is gone.
    target.vitool = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.ryJinxing = null;
    target.ryQita = null;
    target.refreshLayout = null;
    target.tvOpen = null;
    target.imVoice = null;
    target.tvAuth = null;
    target.cvAuth = null;
    target.tvQita = null;
    target.marqueeView = null;
    target.llBanner = null;
    target.marqueeGonggao = null;
    target.llHint = null;
    target.rlVip = null;
  }
}
