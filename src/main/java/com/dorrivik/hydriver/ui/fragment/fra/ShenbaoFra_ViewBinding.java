/*
 * Connects ShenbaoFra's thirteen view fields to views in its inflated layout, then clears them
 * again. ButterKnife.bind, called in ShenbaoFra.onCreateView, finds this class by the target's
 * name and constructs it with the fragment and its root view. The constructor looks up each
 * field's view by id and casts it. unbind, called from onDestroyView, nulls every field so the
 * fragment keeps no view references once its view is gone.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShenbaoFra_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear; null after unbind.
   */
  private ShenbaoFra target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or its view has a different
   * type. The quoted field name goes into that error message.
   */
  public ShenbaoFra_ViewBinding(ShenbaoFra target, View source) {
    this.target = target;

    target.etGaosu = Utils.findRequiredViewAsType(source, R.id.etGaosu, "field 'etGaosu'", EditText.class);
    target.imGaosu = Utils.findRequiredViewAsType(source, R.id.imGaosu, "field 'imGaosu'", RoundedImageView.class);
    target.imDelateGaosu = Utils.findRequiredViewAsType(source, R.id.imDelateGaosu, "field 'imDelateGaosu'", ImageView.class);
    target.etTingche = Utils.findRequiredViewAsType(source, R.id.etTingche, "field 'etTingche'", EditText.class);
    target.imTingche = Utils.findRequiredViewAsType(source, R.id.imTingche, "field 'imTingche'", RoundedImageView.class);
    target.imDelateTingche = Utils.findRequiredViewAsType(source, R.id.imDelateTingche, "field 'imDelateTingche'", ImageView.class);
    target.etBanyun = Utils.findRequiredViewAsType(source, R.id.etBanyun, "field 'etBanyun'", EditText.class);
    target.etQita = Utils.findRequiredViewAsType(source, R.id.etQita, "field 'etQita'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvShoukuan = Utils.findRequiredViewAsType(source, R.id.tvShoukuan, "field 'tvShoukuan'", TextView.class);
    target.etDenghou = Utils.findRequiredViewAsType(source, R.id.etDenghou, "field 'etDenghou'", EditText.class);
    target.imDenghou = Utils.findRequiredViewAsType(source, R.id.imDenghou, "field 'imDenghou'", RoundedImageView.class);
    target.imDelateDenghou = Utils.findRequiredViewAsType(source, R.id.imDelateDenghou, "field 'imDelateDenghou'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShenbaoFra target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGaosu = null;
    target.imGaosu = null;
    target.imDelateGaosu = null;
    target.etTingche = null;
    target.imTingche = null;
    target.imDelateTingche = null;
    target.etBanyun = null;
    target.etQita = null;
    target.tvSubmit = null;
    target.tvShoukuan = null;
    target.etDenghou = null;
    target.imDenghou = null;
    target.imDelateDenghou = null;
  }
}
