/*
 * Finds twenty-one views by resource id inside a source view and assigns them to fields of a
 * ZhuangXieOrderFra, then nulls those same fields on unbind. The constructor fills every field in
 * one pass, so the fragment's view fields are usable only after construction and until unbind.
 * Each lookup is required: if an id is missing from the layout, or the view there has another
 * type, the lookup throws and the message names the field from its description string. The
 * constructor and unbind must stay in step, with each field bound here also cleared there.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.view.SlideRightViewDragHelper;
import com.makeramen.roundedimageview.RoundedImageView;

public class ZhuangXieOrderFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null on unbind so a repeated release is detected.
   */
  private ZhuangXieOrderFra target;

  /**
   * The source view must already be inflated, since all ids are resolved here rather than on first
   * use.
   */
  public ZhuangXieOrderFra_ViewBinding(ZhuangXieOrderFra target, View source) {
    this.target = target;

    // The last argument fixes the expected class, so the view at tvHint must be a TextView or a
    // subclass of it.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.ryTuType = Utils.findRequiredViewAsType(source, R.id.ryTuType, "field 'ryTuType'", RecyclerView.class);
    target.ryHuowu = Utils.findRequiredViewAsType(source, R.id.ryHuowu, "field 'ryHuowu'", RecyclerView.class);
    target.riZHuowu = Utils.findRequiredViewAsType(source, R.id.riZHuowu, "field 'riZHuowu'", RoundedImageView.class);
    target.imZDelateHuwu = Utils.findRequiredViewAsType(source, R.id.imZDelateHuwu, "field 'imZDelateHuwu'", ImageView.class);
    target.riZCheliang = Utils.findRequiredViewAsType(source, R.id.riZCheliang, "field 'riZCheliang'", RoundedImageView.class);
    target.imZDelateCheliang = Utils.findRequiredViewAsType(source, R.id.imZDelateCheliang, "field 'imZDelateCheliang'", ImageView.class);
    target.ryZImage = Utils.findRequiredViewAsType(source, R.id.ryZImage, "field 'ryZImage'", RecyclerView.class);
    target.llZhuanghuo = Utils.findRequiredViewAsType(source, R.id.llZhuanghuo, "field 'llZhuanghuo'", LinearLayout.class);
    target.riXCheliang = Utils.findRequiredViewAsType(source, R.id.riXCheliang, "field 'riXCheliang'", RoundedImageView.class);
    target.imXDelateCheliang = Utils.findRequiredViewAsType(source, R.id.imXDelateCheliang, "field 'imXDelateCheliang'", ImageView.class);
    // viHuidan alone is looked up without a type, so only its presence is checked and the field
    // receives a plain View.
    target.viHuidan = Utils.findRequiredView(source, R.id.viHuidan, "field 'viHuidan'");
    target.tvWufapaizhao = Utils.findRequiredViewAsType(source, R.id.tvWufapaizhao, "field 'tvWufapaizhao'", TextView.class);
    target.llHuidan = Utils.findRequiredViewAsType(source, R.id.llHuidan, "field 'llHuidan'", LinearLayout.class);
    target.ryXImage = Utils.findRequiredViewAsType(source, R.id.ryXImage, "field 'ryXImage'", RecyclerView.class);
    target.llXiehuo = Utils.findRequiredViewAsType(source, R.id.llXiehuo, "field 'llXiehuo'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.imRight, "field 'imRight'", ImageView.class);
    // The view at svBt must be the project's SlideRightViewDragHelper, not just any view, for the
    // cast to succeed.
    target.svBt = Utils.findRequiredViewAsType(source, R.id.svBt, "field 'svBt'", SlideRightViewDragHelper.class);
    target.tvChenggong = Utils.findRequiredViewAsType(source, R.id.tvChenggong, "field 'tvChenggong'", TextView.class);
    // The lookup checks llRight as a RelativeLayout, so the layout's view at that id must be one.
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ZhuangXieOrderFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before the fields are cleared, so a repeated call throws at the null
    // check instead of clearing again.
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the source hierarchy; any
    // field added to the constructor needs a matching line here.
    target.tvHint = null;
    target.ryTuType = null;
    target.ryHuowu = null;
    target.riZHuowu = null;
    target.imZDelateHuwu = null;
    target.riZCheliang = null;
    target.imZDelateCheliang = null;
    target.ryZImage = null;
    target.llZhuanghuo = null;
    target.riXCheliang = null;
    target.imXDelateCheliang = null;
    target.viHuidan = null;
    target.tvWufapaizhao = null;
    target.llHuidan = null;
    target.ryXImage = null;
    target.llXiehuo = null;
    target.tvRight = null;
    target.imRight = null;
    target.svBt = null;
    target.tvChenggong = null;
    target.llRight = null;
  }
}
