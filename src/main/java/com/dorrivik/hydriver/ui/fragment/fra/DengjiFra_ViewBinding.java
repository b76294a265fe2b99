/*
 * Fills DengjiFra's seven view fields from its inflated layout and clears them on unbind. vitool
 * is looked up without a type check because its field is a plain View. Every other lookup also
 * checks the view's class. A missing id makes the constructor throw, and a second unbind throws as
 * well.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class DengjiFra_ViewBinding implements Unbinder {
  private DengjiFra target;

  @UiThread
  public DengjiFra_ViewBinding(DengjiFra target, View source) {
    this.target = target;

    // Any view type is accepted here, but DengjiFra later casts vitool's layout params to
    // LinearLayout's.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.naviLeft = Utils.findRequiredViewAsType(source, R.id.navi_left, "field 'naviLeft'", ImageView.class);
    target.ryDengji = Utils.findRequiredViewAsType(source, R.id.ryDengji, "field 'ryDengji'", RecyclerView.class);
    target.tvLeve = Utils.findRequiredViewAsType(source, R.id.tvLeve, "field 'tvLeve'", TextView.class);
    target.tvFenshu = Utils.findRequiredViewAsType(source, R.id.tvFenshu, "field 'tvFenshu'", TextView.class);
    target.tvYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tvYouxiaoqi, "field 'tvYouxiaoqi'", TextView.class);
    target.tvQuanyi = Utils.findRequiredViewAsType(source, R.id.tvQuanyi, "field 'tvQuanyi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DengjiFra target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind is rejected.
    this.target = null;

    target.vitool = null;
    target.naviLeft = null;
    target.ryDengji = null;
    target.tvLeve = null;
    target.tvFenshu = null;
    target.tvYouxiaoqi = null;
    target.tvQuanyi = null;
  }
}
