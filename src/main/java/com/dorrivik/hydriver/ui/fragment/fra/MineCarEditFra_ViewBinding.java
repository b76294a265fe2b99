/*
 * Looks up each bound view by id in the inflated layout and assigns it to the matching
 * MineCarEditFra field, failing if a view is missing or has another type. unbind nulls those
 * fields again.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class MineCarEditFra_ViewBinding implements Unbinder {
  private MineCarEditFra target;

  public MineCarEditFra_ViewBinding(MineCarEditFra target, View source) {
    this.target = target;

    // The description string names the field in the failure message if the lookup fails.
    target.ryLeixing = Utils.findRequiredViewAsType(source, R.id.ryLeixing, "field 'ryLeixing'", RecyclerView.class);
    target.ryChang = Utils.findRequiredViewAsType(source, R.id.ryChang, "field 'ryChang'", RecyclerView.class);
    target.ryChexing = Utils.findRequiredViewAsType(source, R.id.ryChexing, "field 'ryChexing'", RecyclerView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    MineCarEditFra target = this.target;
    // The first call clears target, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryLeixing = null;
    target.ryChang = null;
    target.ryChexing = null;
    target.tvSite = null;
    target.llSite = null;
    target.tvEnter = null;
  }
}
