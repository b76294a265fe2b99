/*
 * Binding generated by ButterKnife for JijiaKuaicheFra. The constructor resolves each required
 * view by id from source, checks its type and stores it in the fragment's field. unbind clears the
 * target reference and nulls every one of those fields. Once that has happened, the fragment's
 * null check on tvDenghou stops a late network response from setting texts on views that no longer
 * exist.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class JijiaKuaicheFra_ViewBinding implements Unbinder {
  private JijiaKuaicheFra target;

  /**
   * A view that is missing or has the wrong type makes findRequiredViewAsType throw, naming the
   * field in its message, so a layout mismatch shows up as soon as the fragment binds.
   */
  public JijiaKuaicheFra_ViewBinding(JijiaKuaicheFra target, View source) {
    this.target = target;

    target.tvLicheng = Utils.findRequiredViewAsType(source, R.id.tvLicheng, "field 'tvLicheng'", TextView.class);
    target.tvYinsu = Utils.findRequiredViewAsType(source, R.id.tvYinsu, "field 'tvYinsu'", TextView.class);
    target.ryJifei = Utils.findRequiredViewAsType(source, R.id.ryJifei, "field 'ryJifei'", RecyclerView.class);
    target.llLicheng = Utils.findRequiredViewAsType(source, R.id.llLicheng, "field 'llLicheng'", LinearLayout.class);
    target.llYinsu = Utils.findRequiredViewAsType(source, R.id.llYinsu, "field 'llYinsu'", LinearLayout.class);
    target.tvDenghou = Utils.findRequiredViewAsType(source, R.id.tvDenghou, "field 'tvDenghou'", TextView.class);
    target.tvChaoguo = Utils.findRequiredViewAsType(source, R.id.tvChaoguo, "field 'tvChaoguo'", TextView.class);
    target.tvYifenzhong = Utils.findRequiredViewAsType(source, R.id.tvYifenzhong, "field 'tvYifenzhong'", TextView.class);
    target.tvFancheng = Utils.findRequiredViewAsType(source, R.id.tvFancheng, "field 'tvFancheng'", TextView.class);
    target.tvFuwufei = Utils.findRequiredViewAsType(source, R.id.tvFuwufei, "field 'tvFuwufei'", TextView.class);
    target.tvBangwo = Utils.findRequiredViewAsType(source, R.id.tvBangwo, "field 'tvBangwo'", TextView.class);
    target.tvShangxian = Utils.findRequiredViewAsType(source, R.id.tvShangxian, "field 'tvShangxian'", TextView.class);
  }

  @Override
  public void unbind() {
    JijiaKuaicheFra target = this.target;
    // Guards against a second unbind. The target reference is cleared on the first call, so any
    // repeat throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLicheng = null;
    target.tvYinsu = null;
    target.ryJifei = null;
    target.llLicheng = null;
    target.llYinsu = null;
    target.tvDenghou = null;
    target.tvChaoguo = null;
    target.tvYifenzhong = null;
    target.tvFancheng = null;
    target.tvFuwufei = null;
    target.tvBangwo = null;
    target.tvShangxian = null;
  }
}
