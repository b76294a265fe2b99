/*
 * Connects ShouruFra's view fields to the views with matching ids under a source view, and
 * disconnects them again. The constructor assigns each field through Utils.findRequiredView or
 * findRequiredViewAsType, which fail with an error naming the field when an id is absent or of
 * another type. unbind first clears the stored target, then nulls each field, so a second call
 * hits the guard and throws IllegalStateException. ShouruFra creates this through ButterKnife.bind
 * in onCreateView and calls unbind in onDestroyView.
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
import com.dorrivik.hydriver.view.CircularProgressBar;

public class ShouruFra_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live; unbind sets it to null.
   */
  private ShouruFra target;

  @UiThread
  public ShouruFra_ViewBinding(ShouruFra target, View source) {
    this.target = target;

    // The three indicator views and vitool are kept as plain View since only visibility and layout
    // parameters are used on them.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    // The AsType lookups also check the found view against the given class before the field is
    // set.
    target.navi_left = Utils.findRequiredViewAsType(source, R.id.navi_left, "field 'navi_left'", ImageView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tvSet, "field 'tvSet'", TextView.class);
    target.viRijie = Utils.findRequiredView(source, R.id.viRijie, "field 'viRijie'");
    target.llRijie = Utils.findRequiredViewAsType(source, R.id.llRijie, "field 'llRijie'", LinearLayout.class);
    target.viZhoujie = Utils.findRequiredView(source, R.id.viZhoujie, "field 'viZhoujie'");
    target.llZhoujie = Utils.findRequiredViewAsType(source, R.id.llZhoujie, "field 'llZhoujie'", LinearLayout.class);
    target.viYuejie = Utils.findRequiredView(source, R.id.viYuejie, "field 'viYuejie'");
    target.llYuejie = Utils.findRequiredViewAsType(source, R.id.llYuejie, "field 'llYuejie'", LinearLayout.class);
    target.tvZong = Utils.findRequiredViewAsType(source, R.id.tvZong, "field 'tvZong'", TextView.class);
    target.tvDingdan = Utils.findRequiredViewAsType(source, R.id.tvDingdan, "field 'tvDingdan'", TextView.class);
    target.tvJiangli = Utils.findRequiredViewAsType(source, R.id.tvJiangli, "field 'tvJiangli'", TextView.class);
    target.Jieprogress = Utils.findRequiredViewAsType(source, R.id.Jieprogress, "field 'Jieprogress'", CircularProgressBar.class);
    target.tvJieMubiao = Utils.findRequiredViewAsType(source, R.id.tvJieMubiao, "field 'tvJieMubiao'", TextView.class);
    target.Shouprogress = Utils.findRequiredViewAsType(source, R.id.Shouprogress, "field 'Shouprogress'", CircularProgressBar.class);
    target.tvShouMubiao = Utils.findRequiredViewAsType(source, R.id.tvShouMubiao, "field 'tvShouMubiao'", TextView.class);
    target.ryZhu = Utils.findRequiredViewAsType(source, R.id.ryZhu, "field 'ryZhu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouruFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above rejects any repeat call.
    this.target = null;

    target.vitool = null;
    target.navi_left = null;
    target.tvSet = null;
    target.viRijie = null;
    target.llRijie = null;
    target.viZhoujie = null;
    target.llZhoujie = null;
    target.viYuejie = null;
    target.llYuejie = null;
    target.tvZong = null;
    target.tvDingdan = null;
    target.tvJiangli = null;
    target.Jieprogress = null;
    target.tvJieMubiao = null;
    target.Shouprogress = null;
    target.tvShouMubiao = null;
    target.ryZhu = null;
  }
}
