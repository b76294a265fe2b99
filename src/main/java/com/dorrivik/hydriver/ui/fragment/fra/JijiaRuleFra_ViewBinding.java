/*
 * Fills each @BindView field of a JijiaRuleFra with the view of the matching id found under a root
 * view, cast to the field's type. unbind sets all those fields back to null and drops the target,
 * so a second call throws IllegalStateException.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class JijiaRuleFra_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private JijiaRuleFra target;

  public JijiaRuleFra_ViewBinding(JijiaRuleFra target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails at bind time if the id is missing under source or
    // has the wrong type, and the quoted field name appears in that error.
    target.ryClass = Utils.findRequiredViewAsType(source, R.id.ryClass, "field 'ryClass'", RecyclerView.class);
    target.tvKuaiche = Utils.findRequiredViewAsType(source, R.id.tvKuaiche, "field 'tvKuaiche'", TextView.class);
    target.tvYongjia = Utils.findRequiredViewAsType(source, R.id.tvYongjia, "field 'tvYongjia'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    target.llRiht = Utils.findRequiredViewAsType(source, R.id.llRiht, "field 'llRiht'", LinearLayout.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvHeizai = Utils.findRequiredViewAsType(source, R.id.tvHeizai, "field 'tvHeizai'", TextView.class);
    target.tvTiji = Utils.findRequiredViewAsType(source, R.id.tvTiji, "field 'tvTiji'", TextView.class);
    target.tvXiangchang = Utils.findRequiredViewAsType(source, R.id.tvXiangchang, "field 'tvXiangchang'", TextView.class);
    target.ryClass2 = Utils.findRequiredViewAsType(source, R.id.ryClass2, "field 'ryClass2'", RecyclerView.class);
    target.imCar = Utils.findRequiredViewAsType(source, R.id.imCar, "field 'imCar'", ImageView.class);
  }

  @Override
  public void unbind() {
    JijiaRuleFra target = this.target;
    // The target is read into a local before the field is cleared, so the fields below can still
    // be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any further unbind call throw instead of running twice.
    this.target = null;

    // After this the fragment's view fields are null, which is what the imCar check in
    // getCarCate2List tests for.
    target.ryClass = null;
    target.tvKuaiche = null;
    target.tvYongjia = null;
    target.viewPager = null;
    target.llLeft = null;
    target.llRiht = null;
    target.llSite = null;
    target.tvSite = null;
    target.tvHeizai = null;
    target.tvTiji = null;
    target.tvXiangchang = null;
    target.ryClass2 = null;
    target.imCar = null;
  }
}
