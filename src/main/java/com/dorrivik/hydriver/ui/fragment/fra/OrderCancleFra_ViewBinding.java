/*
 * Connects OrderCancleFra's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each id in `source` and assigns the view, cast to its type, to
 * the matching field. unbind sets those same fields and the stored target to null, so each binding
 * can be released only once.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderCancleFra_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which marks the bindings as cleared.
   */
  private OrderCancleFra target;

  public OrderCancleFra_ViewBinding(OrderCancleFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in `source` or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.tvTuikuan = Utils.findRequiredViewAsType(source, R.id.tvTuikuan, "field 'tvTuikuan'", TextView.class);
    target.riUserIcon = Utils.findRequiredViewAsType(source, R.id.riUserIcon, "field 'riUserIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tvUserNum, "field 'tvUserNum'", TextView.class);
    target.tvLahei = Utils.findRequiredViewAsType(source, R.id.tvLahei, "field 'tvLahei'", TextView.class);
    target.tvHujiao = Utils.findRequiredViewAsType(source, R.id.tvHujiao, "field 'tvHujiao'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tvJine, "field 'tvJine'", TextView.class);
    target.ryJing = Utils.findRequiredViewAsType(source, R.id.ryJing, "field 'ryJing'", RecyclerView.class);
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tvBianhao, "field 'tvBianhao'", TextView.class);
    target.imCopy = Utils.findRequiredViewAsType(source, R.id.imCopy, "field 'imCopy'", ImageView.class);
    target.tvChexing = Utils.findRequiredViewAsType(source, R.id.tvChexing, "field 'tvChexing'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.tvEwai = Utils.findRequiredViewAsType(source, R.id.tvEwai, "field 'tvEwai'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvFapiao = Utils.findRequiredViewAsType(source, R.id.tvFapiao, "field 'tvFapiao'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCancleFra target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding cannot act on the fragment again.
    this.target = null;

    // Sets each field that the constructor assigned back to null, so the fragment keeps no views
    // after its view is destroyed.
    target.tvTuikuan = null;
    target.riUserIcon = null;
    target.tvUserName = null;
    target.tvUserNum = null;
    target.tvLahei = null;
    target.tvHujiao = null;
    target.llUser = null;
    target.tvJine = null;
    target.ryJing = null;
    target.tvBianhao = null;
    target.imCopy = null;
    target.tvChexing = null;
    target.tvUserPhone = null;
    target.tvEwai = null;
    target.tvPayType = null;
    target.tvFapiao = null;
    target.tvRemark = null;
  }
}
