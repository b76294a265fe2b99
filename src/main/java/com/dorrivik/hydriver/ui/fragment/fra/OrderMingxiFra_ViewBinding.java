/*
 * Binds and releases the view fields of OrderMingxiFra. The constructor looks up each id in the
 * inflated source view and stores it on the fragment, typed as TextView or LinearLayout, and
 * unbind sets every one of those fields back to null. The fragment gets this object from
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView, so the fields hold views
 * only between those two calls.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class OrderMingxiFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which lets a second unbind be
   * detected.
   */
  private OrderMingxiFra target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws when the id is missing from
   * source or the view has another type, and the quoted field name appears in that error, so a
   * layout lacking any of these ids fails at bind time instead of later inside the fragment's
   * response callback.
   */
  public OrderMingxiFra_ViewBinding(OrderMingxiFra target, View source) {
    this.target = target;

    // tvPrice is the field the fragment's response callback tests for null before touching any
    // other view.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'tvCar'", TextView.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'tvPayTitle'", TextView.class);
    target.tvYizhifu = Utils.findRequiredViewAsType(source, R.id.tvYizhifu, "field 'tvYizhifu'", TextView.class);
    target.tvLufei = Utils.findRequiredViewAsType(source, R.id.tvLufei, "field 'tvLufei'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tvYouhui, "field 'tvYouhui'", TextView.class);
    target.tvWeicaozuo = Utils.findRequiredViewAsType(source, R.id.tvWeicaozuo, "field 'tvWeicaozuo'", TextView.class);
    target.tvGaofengName = Utils.findRequiredViewAsType(source, R.id.tvGaofengName, "field 'tvGaofengName'", TextView.class);
    target.tvGaofeng = Utils.findRequiredViewAsType(source, R.id.tvGaofeng, "field 'tvGaofeng'", TextView.class);
    target.tvZhuijia = Utils.findRequiredViewAsType(source, R.id.tvZhuijia, "field 'tvZhuijia'", TextView.class);
    target.llZhuijia = Utils.findRequiredViewAsType(source, R.id.llZhuijia, "field 'llZhuijia'", LinearLayout.class);
    target.tvTujing = Utils.findRequiredViewAsType(source, R.id.tvTujing, "field 'tvTujing'", TextView.class);
    target.tvDenghou = Utils.findRequiredViewAsType(source, R.id.tvDenghou, "field 'tvDenghou'", TextView.class);
    target.tvFacheng = Utils.findRequiredViewAsType(source, R.id.tvFacheng, "field 'tvFacheng'", TextView.class);
    target.tvBanyun = Utils.findRequiredViewAsType(source, R.id.tvBanyun, "field 'tvBanyun'", TextView.class);
    target.tvButie = Utils.findRequiredViewAsType(source, R.id.tvButie, "field 'tvButie'", TextView.class);
    target.tvXingxi = Utils.findRequiredViewAsType(source, R.id.tvXingxi, "field 'tvXingxi'", TextView.class);
    target.tvJianmian = Utils.findRequiredViewAsType(source, R.id.tvJianmian, "field 'tvJianmian'", TextView.class);
    target.llNoYikou = Utils.findRequiredViewAsType(source, R.id.llNoYikou, "field 'llNoYikou'", LinearLayout.class);
    target.tvEwai = Utils.findRequiredViewAsType(source, R.id.tvEwai, "field 'tvEwai'", TextView.class);
    target.tvBurnetong = Utils.findRequiredViewAsType(source, R.id.tvBurnetong, "field 'tvBurnetong'", TextView.class);
    target.llGaofeng = Utils.findRequiredViewAsType(source, R.id.llGaofeng, "field 'llGaofeng'", LinearLayout.class);
    target.llTujing = Utils.findRequiredViewAsType(source, R.id.llTujing, "field 'llTujing'", LinearLayout.class);
    target.llDenghou = Utils.findRequiredViewAsType(source, R.id.llDenghou, "field 'llDenghou'", LinearLayout.class);
    target.llFancheng = Utils.findRequiredViewAsType(source, R.id.llFancheng, "field 'llFancheng'", LinearLayout.class);
    target.llBanyun = Utils.findRequiredViewAsType(source, R.id.llBanyun, "field 'llBanyun'", LinearLayout.class);
    target.llButie = Utils.findRequiredViewAsType(source, R.id.llButie, "field 'llButie'", LinearLayout.class);
    target.llXinxi = Utils.findRequiredViewAsType(source, R.id.llXinxi, "field 'llXinxi'", LinearLayout.class);
    target.llEwai = Utils.findRequiredViewAsType(source, R.id.llEwai, "field 'llEwai'", LinearLayout.class);
    target.tvJili = Utils.findRequiredViewAsType(source, R.id.tvJili, "field 'tvJili'", TextView.class);
    target.llJili = Utils.findRequiredViewAsType(source, R.id.llJili, "field 'llJili'", LinearLayout.class);
    target.tvDiaodu = Utils.findRequiredViewAsType(source, R.id.tvDiaodu, "field 'tvDiaodu'", TextView.class);
    target.llDiadu = Utils.findRequiredViewAsType(source, R.id.llDiadu, "field 'llDiadu'", LinearLayout.class);
  }

  /**
   * Drops the fragment's references to the destroyed view hierarchy; after this the fragment's
   * callback sees tvPrice as null and returns without updating anything.
   */
  @Override
  public void unbind() {
    OrderMingxiFra target = this.target;
    // A second call throws instead of passing silently, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so every later call reaches the guard above.
    this.target = null;

    // Each field set in the constructor is reset here, including tvWeicaozuo and llNoYikou, which
    // the fragment binds but does not otherwise use.
    target.tvPrice = null;
    target.tvCar = null;
    target.tvPayTitle = null;
    target.tvYizhifu = null;
    target.tvLufei = null;
    target.tvDistance = null;
    target.tvYouhui = null;
    target.tvWeicaozuo = null;
    target.tvGaofengName = null;
    target.tvGaofeng = null;
    target.tvZhuijia = null;
    target.llZhuijia = null;
    target.tvTujing = null;
    target.tvDenghou = null;
    target.tvFacheng = null;
    target.tvBanyun = null;
    target.tvButie = null;
    target.tvXingxi = null;
    target.tvJianmian = null;
    target.llNoYikou = null;
    target.tvEwai = null;
    target.tvBurnetong = null;
    target.llGaofeng = null;
    target.llTujing = null;
    target.llDenghou = null;
    target.llFancheng = null;
    target.llBanyun = null;
    target.llButie = null;
    target.llXinxi = null;
    target.llEwai = null;
    target.tvJili = null;
    target.llJili = null;
    target.tvDiaodu = null;
    target.llDiadu = null;
  }
}
