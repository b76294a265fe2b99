/*
 * Binds each of AboutFra's six view fields to the view with the matching id under the given root,
 * and sets them back to null on unbind. unbind works only once per binding.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class AboutFra_ViewBinding implements Unbinder {
  private AboutFra target;

  public AboutFra_ViewBinding(AboutFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view is not of the stated type.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tvJieshao, "field 'tvJieshao'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBeian = Utils.findRequiredViewAsType(source, R.id.tvBeian, "field 'tvBeian'", TextView.class);
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.imIcon, "field 'imIcon'", ImageView.class);
    target.tvBanquan = Utils.findRequiredViewAsType(source, R.id.tvBanquan, "field 'tvBanquan'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFra target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvJieshao = null;
    target.tvPhone = null;
    target.tvBeian = null;
    target.imIcon = null;
    target.tvBanquan = null;
  }
}
