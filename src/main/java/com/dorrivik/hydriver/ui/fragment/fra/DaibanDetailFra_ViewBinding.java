/*
 * Connects DaibanDetailFra to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id under source and stores it in the fragment's
 * matching field. The fields cover the image and delete-icon pairs and the time texts for each of
 * three groups, plus the submit text and the NestedScrollView. unbind then nulls those same
 * fields. The calls must come in order: construct once, then unbind at most once.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class DaibanDetailFra_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Once it is null it marks the binding as cleared.
   */
  private DaibanDetailFra target;

  @UiThread
  public DaibanDetailFra_ViewBinding(DaibanDetailFra target, View source) {
    this.target = target;

    // Each lookup casts to the requested class, and a missing id or a view of the wrong type makes
    // the lookup throw. The quoted field name is used only in that error message.
    target.imJiashi1 = Utils.findRequiredViewAsType(source, R.id.imJiashi1, "field 'imJiashi1'", ImageView.class);
    target.imDelateJiashi1 = Utils.findRequiredViewAsType(source, R.id.imDelateJiashi1, "field 'imDelateJiashi1'", ImageView.class);
    target.imJiashi2 = Utils.findRequiredViewAsType(source, R.id.imJiashi2, "field 'imJiashi2'", ImageView.class);
    target.imDelateJiashi2 = Utils.findRequiredViewAsType(source, R.id.imDelateJiashi2, "field 'imDelateJiashi2'", ImageView.class);
    target.tvJiashiTime = Utils.findRequiredViewAsType(source, R.id.tvJiashiTime, "field 'tvJiashiTime'", TextView.class);
    target.imXingshi1 = Utils.findRequiredViewAsType(source, R.id.imXingshi1, "field 'imXingshi1'", ImageView.class);
    target.imDelateXingshi1 = Utils.findRequiredViewAsType(source, R.id.imDelateXingshi1, "field 'imDelateXingshi1'", ImageView.class);
    target.imXingshi2 = Utils.findRequiredViewAsType(source, R.id.imXingshi2, "field 'imXingshi2'", ImageView.class);
    target.imDelateXingshi2 = Utils.findRequiredViewAsType(source, R.id.imDelateXingshi2, "field 'imDelateXingshi2'", ImageView.class);
    target.tvXingshiTime = Utils.findRequiredViewAsType(source, R.id.tvXingshiTime, "field 'tvXingshiTime'", TextView.class);
    target.imNianshen1 = Utils.findRequiredViewAsType(source, R.id.imNianshen1, "field 'imNianshen1'", ImageView.class);
    target.imDelateNianshen1 = Utils.findRequiredViewAsType(source, R.id.imDelateNianshen1, "field 'imDelateNianshen1'", ImageView.class);
    target.imNianshen2 = Utils.findRequiredViewAsType(source, R.id.imNianshen2, "field 'imNianshen2'", ImageView.class);
    target.imDelateNianshen2 = Utils.findRequiredViewAsType(source, R.id.imDelateNianshen2, "field 'imDelateNianshen2'", ImageView.class);
    target.tvNianshenTime = Utils.findRequiredViewAsType(source, R.id.tvNianshenTime, "field 'tvNianshenTime'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.ns = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ns'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaibanDetailFra target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared before the fields are nulled, so a repeated call is rejected even if
    // it comes back in through this method.
    this.target = null;

    // Nulling each field lets the fragment, which can outlive its view, stop holding a destroyed
    // view tree. Every field assigned in the constructor is cleared here.
    target.imJiashi1 = null;
    target.imDelateJiashi1 = null;
    target.imJiashi2 = null;
    target.imDelateJiashi2 = null;
    target.tvJiashiTime = null;
    target.imXingshi1 = null;
    target.imDelateXingshi1 = null;
    target.imXingshi2 = null;
    target.imDelateXingshi2 = null;
    target.tvXingshiTime = null;
    target.imNianshen1 = null;
    target.imDelateNianshen1 = null;
    target.imNianshen2 = null;
    target.imDelateNianshen2 = null;
    target.tvNianshenTime = null;
    target.tvSubmit = null;
    target.ns = null;
  }
}
