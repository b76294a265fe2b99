/*
 * Assigns ServiceLeveFra's thirteen bound view fields from the inflated layout and clears every
 * one of them on unbind, so the fragment holds no views between onDestroyView and the next bind.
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

public class ServiceLeveFra_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means this binding is already released.
   */
  private ServiceLeveFra target;

  @UiThread
  public ServiceLeveFra_ViewBinding(ServiceLeveFra target, View source) {
    this.target = target;

    // vitool uses findRequiredView without a type check because the field is declared as a plain
    // View.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    // Each lookup throws, with the quoted field name in its message, if the id is absent from
    // source or the view is not of the given class.
    target.navi_left = Utils.findRequiredViewAsType(source, R.id.navi_left, "field 'navi_left'", ImageView.class);
    target.tvZhouqi = Utils.findRequiredViewAsType(source, R.id.tvZhouqi, "field 'tvZhouqi'", TextView.class);
    target.tvChaping = Utils.findRequiredViewAsType(source, R.id.tvChaping, "field 'tvChaping'", TextView.class);
    target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tvMiaoshu, "field 'tvMiaoshu'", TextView.class);
    target.tvQuxiao = Utils.findRequiredViewAsType(source, R.id.tvQuxiao, "field 'tvQuxiao'", TextView.class);
    target.tvBaifen = Utils.findRequiredViewAsType(source, R.id.tvBaifen, "field 'tvBaifen'", TextView.class);
    target.ryFenxi = Utils.findRequiredViewAsType(source, R.id.ryFenxi, "field 'ryFenxi'", RecyclerView.class);
    target.tvYou = Utils.findRequiredViewAsType(source, R.id.tvYou, "field 'tvYou'", TextView.class);
    target.llYou = Utils.findRequiredViewAsType(source, R.id.llYou, "field 'llYou'", LinearLayout.class);
    target.tvWu = Utils.findRequiredViewAsType(source, R.id.tvWu, "field 'tvWu'", TextView.class);
    target.llWu = Utils.findRequiredViewAsType(source, R.id.llWu, "field 'llWu'", LinearLayout.class);
    target.tvFankui = Utils.findRequiredViewAsType(source, R.id.tvFankui, "field 'tvFankui'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceLeveFra target = this.target;
    // Makes unbind one-shot: target is cleared before the fields, so a repeat call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view tree be collected even though the fragment
    // instance lives on.
    target.vitool = null;
    target.navi_left = null;
    target.tvZhouqi = null;
    target.tvChaping = null;
    target.tvMiaoshu = null;
    target.tvQuxiao = null;
    target.tvBaifen = null;
    target.ryFenxi = null;
    target.tvYou = null;
    target.llYou = null;
    target.tvWu = null;
    target.llWu = null;
    target.tvFankui = null;
  }
}
