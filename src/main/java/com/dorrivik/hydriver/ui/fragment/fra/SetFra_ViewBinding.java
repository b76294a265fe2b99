/*
 * Binds SetFra's ten view fields, nine rows and the logout text, to views found by id in the
 * inflated fra_set layout, and releases them on unbind. Every id listed here must exist in that
 * layout, or binding fails during onCreateView.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class SetFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that is already released.
   */
  private SetFra target;

  @UiThread
  public SetFra_ViewBinding(SetFra target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not of the
    // given class.
    target.llZhanghao = Utils.findRequiredViewAsType(source, R.id.llZhanghao, "field 'llZhanghao'", LinearLayout.class);
    target.llTongzhi = Utils.findRequiredViewAsType(source, R.id.llTongzhi, "field 'llTongzhi'", LinearLayout.class);
    target.llGengxin = Utils.findRequiredViewAsType(source, R.id.llGengxin, "field 'llGengxin'", LinearLayout.class);
    target.llBiaozhun = Utils.findRequiredViewAsType(source, R.id.llBiaozhun, "field 'llBiaozhun'", LinearLayout.class);
    target.llKefu = Utils.findRequiredViewAsType(source, R.id.llKefu, "field 'llKefu'", LinearLayout.class);
    target.llGuanyu = Utils.findRequiredViewAsType(source, R.id.llGuanyu, "field 'llGuanyu'", LinearLayout.class);
    target.tvLogOut = Utils.findRequiredViewAsType(source, R.id.tvLogOut, "field 'tvLogOut'", TextView.class);
    target.llYinsi = Utils.findRequiredViewAsType(source, R.id.llYinsi, "field 'llYinsi'", LinearLayout.class);
    target.llTuijian = Utils.findRequiredViewAsType(source, R.id.llTuijian, "field 'llTuijian'", LinearLayout.class);
    target.llJiancha = Utils.findRequiredViewAsType(source, R.id.llJiancha, "field 'llJiancha'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFra target = this.target;
    // Clearing target before the fields means a second unbind hits this check and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field so the fragment keeps no references to the destroyed views.
    target.llZhanghao = null;
    target.llTongzhi = null;
    target.llGengxin = null;
    target.llBiaozhun = null;
    target.llKefu = null;
    target.llGuanyu = null;
    target.tvLogOut = null;
    target.llYinsi = null;
    target.llTuijian = null;
    target.llJiancha = null;
  }
}
