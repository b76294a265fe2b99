/*
 * Binds each annotated view field of the fragment from the inflated layout when it is constructed,
 * and sets them back to null on unbind. ButterKnife.bind in onCreateView produces it, and
 * onDestroyView calls unbind.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorrivik.hydriver.R;

public class ShangbaoYichangFra_ViewBinding implements Unbinder {
  private ShangbaoYichangFra target;

  public ShangbaoYichangFra_ViewBinding(ShangbaoYichangFra target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view
    // has a different type, so a layout mismatch fails at bind time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.tvDangqian = Utils.findRequiredViewAsType(source, R.id.tvDangqian, "field 'tvDangqian'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.imXiugai = Utils.findRequiredViewAsType(source, R.id.imXiugai, "field 'imXiugai'", ImageView.class);
    target.imPiancha = Utils.findRequiredViewAsType(source, R.id.imPiancha, "field 'imPiancha'", ImageView.class);
    target.ryUpImage = Utils.findRequiredViewAsType(source, R.id.ryUpImage, "field 'ryUpImage'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    ShangbaoYichangFra target = this.target;
    // A second unbind throws. The target reference is cleared first so the binder no longer holds
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields, such as a late network callback touching the views,
    // finds null.
    target.mMapView = null;
    target.tvDangqian = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.imXiugai = null;
    target.imPiancha = null;
    target.ryUpImage = null;
    target.etRemark = null;
    target.tvSubmit = null;
  }
}
