/*
 * Fills the fragment's eight view fields from the inflated root by id. Each lookup requires the
 * view to exist, and all but viJianpan must also be of the declared type, so a layout mismatch
 * fails at bind time. unbind nulls the same fields and refuses to run twice.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.dorrivik.hydriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectMapAddressFra_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SelectMapAddressFra target;

  public SelectMapAddressFra_ViewBinding(SelectMapAddressFra target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.ivToLocation = Utils.findRequiredViewAsType(source, R.id.ivToLocation, "field 'ivToLocation'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.imDelate = Utils.findRequiredViewAsType(source, R.id.imDelate, "field 'imDelate'", ImageView.class);
    target.ryAddress = Utils.findRequiredViewAsType(source, R.id.ryAddress, "field 'ryAddress'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up without a type check because the field is a plain View.
    target.viJianpan = Utils.findRequiredView(source, R.id.viJianpan, "field 'viJianpan'");
  }

  @Override
  public void unbind() {
    SelectMapAddressFra target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment detect unbound views, as onPoiSearched does with
    // refreshLayout.
    target.mMapView = null;
    target.ivCenter = null;
    target.ivToLocation = null;
    target.etContent = null;
    target.imDelate = null;
    target.ryAddress = null;
    target.refreshLayout = null;
    target.viJianpan = null;
  }
}
