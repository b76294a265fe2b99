/*
 * Connects each @BindView field of WeiguiDetailFra to its view in the inflated layout, and later
 * clears them. The constructor finds all 21 ids under the given root with
 * Utils.findRequiredViewAsType, which fails when a view is missing or has another class, and keeps
 * the fragment as its target. unbind nulls the same 21 fields and drops the target, so it can
 * succeed only once. The fragment's ButterKnife.bind call in onCreateView creates this object, and
 * onDestroyView calls unbind.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

/**
 * target is non-null only between construction and the first unbind. null marks the bindings as
 * already cleared.
 */
public class WeiguiDetailFra_ViewBinding implements Unbinder {
  private WeiguiDetailFra target;

  /**
   * The quoted field description is used only in the error raised when an id is missing from
   * source or its view has a different class.
   */
  public WeiguiDetailFra_ViewBinding(WeiguiDetailFra target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imState = Utils.findRequiredViewAsType(source, R.id.imState, "field 'imState'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tvBianhao, "field 'tvBianhao'", TextView.class);
    target.tvDingdan = Utils.findRequiredViewAsType(source, R.id.tvDingdan, "field 'tvDingdan'", TextView.class);
    target.ryJing = Utils.findRequiredViewAsType(source, R.id.ryJing, "field 'ryJing'", RecyclerView.class);
    target.tvFenshu = Utils.findRequiredViewAsType(source, R.id.tvFenshu, "field 'tvFenshu'", TextView.class);
    target.tvYiju = Utils.findRequiredViewAsType(source, R.id.tvYiju, "field 'tvYiju'", TextView.class);
    target.llGuize = Utils.findRequiredViewAsType(source, R.id.llGuize, "field 'llGuize'", LinearLayout.class);
    target.tvYouhua = Utils.findRequiredViewAsType(source, R.id.tvYouhua, "field 'tvYouhua'", TextView.class);
    target.tvShensuliyou = Utils.findRequiredViewAsType(source, R.id.tvShensuliyou, "field 'tvShensuliyou'", TextView.class);
    target.ryDetail = Utils.findRequiredViewAsType(source, R.id.ryDetail, "field 'ryDetail'", RecyclerView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.etShensuliyou = Utils.findRequiredViewAsType(source, R.id.etShensuliyou, "field 'etShensuliyou'", EditText.class);
    target.tvLiyouNum = Utils.findRequiredViewAsType(source, R.id.tvLiyouNum, "field 'tvLiyouNum'", TextView.class);
    target.ryUpLoad = Utils.findRequiredViewAsType(source, R.id.ryUpLoad, "field 'ryUpLoad'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.llShensu = Utils.findRequiredViewAsType(source, R.id.llShensu, "field 'llShensu'", LinearLayout.class);
    target.llGuize1 = Utils.findRequiredViewAsType(source, R.id.llGuize1, "field 'llGuize1'", LinearLayout.class);
    target.llDaoqi = Utils.findRequiredViewAsType(source, R.id.llDaoqi, "field 'llDaoqi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeiguiDetailFra target = this.target;
    // Checked before anything is cleared, so a repeated call throws without touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must list exactly the fields set in the constructor. A new @BindView field needs a lookup
    // there and a null here, or the fragment keeps holding that view.
    target.tvTitle = null;
    target.imState = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvBianhao = null;
    target.tvDingdan = null;
    target.ryJing = null;
    target.tvFenshu = null;
    target.tvYiju = null;
    target.llGuize = null;
    target.tvYouhua = null;
    target.tvShensuliyou = null;
    target.ryDetail = null;
    target.llDetail = null;
    target.etShensuliyou = null;
    target.tvLiyouNum = null;
    target.ryUpLoad = null;
    target.tvSubmit = null;
    target.llShensu = null;
    target.llGuize1 = null;
    target.llDaoqi = null;
  }
}
