/*
 * Finds the five views OrderChangeFra uses in the inflated layout and stores them in its fields,
 * and clears those fields again on unbind.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class OrderChangeFra_ViewBinding implements Unbinder {
  private OrderChangeFra target;

  public OrderChangeFra_ViewBinding(OrderChangeFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type, so a layout mismatch fails at bind time.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.ryYuanyin = Utils.findRequiredViewAsType(source, R.id.ryYuanyin, "field 'ryYuanyin'", RecyclerView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderChangeFra target = this.target;
    // A second unbind throws; target is cleared first so the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ryImage = null;
    target.ryYuanyin = null;
    target.tvSite = null;
    target.tvEnter = null;
  }
}
