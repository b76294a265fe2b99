/*
 * Fills each view field of the fragment from the inflated layout by resource id, and on unbind
 * sets every one of those fields back to null. ButterKnife.bind creates this class when the
 * fragment's view is made, and onDestroyView calls unbind.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.view.SlideRightViewDragHelper;
import com.makeramen.roundedimageview.RoundedImageView;

public class ZhuanghuoFra_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null on unbind, which marks the bindings as cleared.
   */
  private ZhuanghuoFra target;

  public ZhuanghuoFra_ViewBinding(ZhuanghuoFra target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.ryHuowu = Utils.findRequiredViewAsType(source, R.id.ryHuowu, "field 'ryHuowu'", RecyclerView.class);
    target.ryGenche = Utils.findRequiredViewAsType(source, R.id.ryGenche, "field 'ryGenche'", RecyclerView.class);
    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.imRight, "field 'imRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", RelativeLayout.class);
    target.riHuowu = Utils.findRequiredViewAsType(source, R.id.riHuowu, "field 'riHuowu'", RoundedImageView.class);
    target.imDelateHuwu = Utils.findRequiredViewAsType(source, R.id.imDelateHuwu, "field 'imDelateHuwu'", ImageView.class);
    target.riCheliang = Utils.findRequiredViewAsType(source, R.id.riCheliang, "field 'riCheliang'", RoundedImageView.class);
    target.imDelateCheliang = Utils.findRequiredViewAsType(source, R.id.imDelateCheliang, "field 'imDelateCheliang'", ImageView.class);
    target.svBt = Utils.findRequiredViewAsType(source, R.id.svBt, "field 'svBt'", SlideRightViewDragHelper.class);
    target.tvChenggong = Utils.findRequiredViewAsType(source, R.id.tvChenggong, "field 'tvChenggong'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhuanghuoFra target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the references to the destroyed views; the null check on svBt in
    // the fragment relies on this.
    target.ryHuowu = null;
    target.ryGenche = null;
    target.ryImage = null;
    target.imRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.riHuowu = null;
    target.imDelateHuwu = null;
    target.riCheliang = null;
    target.imDelateCheliang = null;
    target.svBt = null;
    target.tvChenggong = null;
  }
}
