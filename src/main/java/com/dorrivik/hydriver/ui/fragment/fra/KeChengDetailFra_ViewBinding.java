/*
 * Connects the detail fragment's six view fields to views found by id in the inflated layout, and
 * later clears them. The constructor looks up each id in source and casts it to the field's type,
 * failing with an exception if one is absent. unbind sets the fields to null so the fragment's
 * null checks can tell that its view is gone.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class KeChengDetailFra_ViewBinding implements Unbinder {
  private KeChengDetailFra target;

  public KeChengDetailFra_ViewBinding(KeChengDetailFra target, View source) {
    this.target = target;

    target.ryKecheng = Utils.findRequiredViewAsType(source, R.id.ryKecheng, "field 'ryKecheng'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imZan = Utils.findRequiredViewAsType(source, R.id.imZan, "field 'imZan'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tvZan, "field 'tvZan'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tvJieshao, "field 'tvJieshao'", TextView.class);
  }

  @Override
  public void unbind() {
    KeChengDetailFra target = this.target;
    // A second unbind throws, so it must run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryKecheng = null;
    target.tvTitle = null;
    target.imZan = null;
    target.tvZan = null;
    target.llZan = null;
    target.tvJieshao = null;
  }
}
