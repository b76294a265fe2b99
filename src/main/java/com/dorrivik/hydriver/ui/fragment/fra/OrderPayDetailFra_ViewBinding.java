/*
 * Connects the views of an OrderPayDetailFra layout to that fragment's fields, and later
 * disconnects them. The constructor looks up each view by its resource id under the given source
 * view and stores it in the matching field of the target. unbind then drops the held target and
 * sets every one of those fields back to null. The two must run in that order and once each:
 * construction before the fragment touches any of these fields, and unbind once the view is gone,
 * since a second unbind throws.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tuikit.timcommon.component.UnreadCountTextView;

/**
 * Implements the Unbinder contract, so the owner can keep this object and release every binding
 * through one unbind call.
 */
public class OrderPayDetailFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it stays set from construction until the first
   * unbind, and null afterwards marks the bindings as already cleared.
   */
  private OrderPayDetailFra target;

  /**
   * The source view must already contain every id listed below, because each lookup is required
   * and none is optional.
   */
  public OrderPayDetailFra_ViewBinding(OrderPayDetailFra target, View source) {
    this.target = target;

    // Each lookup finds the view with this id under source and casts it to the given class. If the
    // id is absent or the view has another type, it throws IllegalStateException, and the quoted
    // field text names the field in that message. Lookups run top to bottom, so a failure partway
    // leaves the earlier fields set and the later ones untouched.
    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.ryToubao = Utils.findRequiredViewAsType(source, R.id.ryToubao, "field 'ryToubao'", RecyclerView.class);
    target.tvCui = Utils.findRequiredViewAsType(source, R.id.tvCui, "field 'tvCui'", TextView.class);
    target.tvSendHuidan = Utils.findRequiredViewAsType(source, R.id.tvSendHuidan, "field 'tvSendHuidan'", TextView.class);
    target.llHuidan = Utils.findRequiredViewAsType(source, R.id.llHuidan, "field 'llHuidan'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'tvCar'", TextView.class);
    target.tvYizhifu = Utils.findRequiredViewAsType(source, R.id.tvYizhifu, "field 'tvYizhifu'", TextView.class);
    target.tvLufei = Utils.findRequiredViewAsType(source, R.id.tvLufei, "field 'tvLufei'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tvYouhui, "field 'tvYouhui'", TextView.class);
    target.tvWeicaozuo = Utils.findRequiredViewAsType(source, R.id.tvWeicaozuo, "field 'tvWeicaozuo'", TextView.class);
    target.tvSendZhangdan = Utils.findRequiredViewAsType(source, R.id.tvSendZhangdan, "field 'tvSendZhangdan'", TextView.class);
    // The declared class must fit the layout's view for the cast to pass: here a RoundedImageView
    // from the rounded image library, not a plain ImageView.
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tvUserNum, "field 'tvUserNum'", TextView.class);
    target.tvHujiao = Utils.findRequiredViewAsType(source, R.id.tvHujiao, "field 'tvHujiao'", TextView.class);
    target.tvYiwancheng = Utils.findRequiredViewAsType(source, R.id.tvYiwancheng, "field 'tvYiwancheng'", TextView.class);
    target.tvShoukuanma = Utils.findRequiredViewAsType(source, R.id.tvShoukuanma, "field 'tvShoukuanma'", TextView.class);
    target.tvEwai = Utils.findRequiredViewAsType(source, R.id.tvEwai, "field 'tvEwai'", TextView.class);
    target.tvBurnetong = Utils.findRequiredViewAsType(source, R.id.tvBurnetong, "field 'tvBurnetong'", TextView.class);
    target.tvShenbao = Utils.findRequiredViewAsType(source, R.id.tvShenbao, "field 'tvShenbao'", TextView.class);
    target.tvGaofengName = Utils.findRequiredViewAsType(source, R.id.tvGaofengName, "field 'tvGaofengName'", TextView.class);
    target.tvGaofeng = Utils.findRequiredViewAsType(source, R.id.tvGaofeng, "field 'tvGaofeng'", TextView.class);
    target.tvXingxi = Utils.findRequiredViewAsType(source, R.id.tvXingxi, "field 'tvXingxi'", TextView.class);
    target.tvJianmian = Utils.findRequiredViewAsType(source, R.id.tvJianmian, "field 'tvJianmian'", TextView.class);
    target.tvDengdaiTime = Utils.findRequiredViewAsType(source, R.id.tvDengdaiTime, "field 'tvDengdaiTime'", TextView.class);
    target.tvDengdaiPrice = Utils.findRequiredViewAsType(source, R.id.tvDengdaiPrice, "field 'tvDengdaiPrice'", TextView.class);
    target.llDengdai = Utils.findRequiredViewAsType(source, R.id.llDengdai, "field 'llDengdai'", LinearLayout.class);
    target.tvZhuijia = Utils.findRequiredViewAsType(source, R.id.tvZhuijia, "field 'tvZhuijia'", TextView.class);
    target.tvDenghou = Utils.findRequiredViewAsType(source, R.id.tvDenghou, "field 'tvDenghou'", TextView.class);
    target.llZhuijia = Utils.findRequiredViewAsType(source, R.id.llZhuijia, "field 'llZhuijia'", LinearLayout.class);
    target.tvFacheng = Utils.findRequiredViewAsType(source, R.id.tvFacheng, "field 'tvFacheng'", TextView.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'tvPayTitle'", TextView.class);
    target.llNoYikou = Utils.findRequiredViewAsType(source, R.id.llNoYikou, "field 'llNoYikou'", LinearLayout.class);
    target.tvTujing = Utils.findRequiredViewAsType(source, R.id.tvTujing, "field 'tvTujing'", TextView.class);
    target.tvButie = Utils.findRequiredViewAsType(source, R.id.tvButie, "field 'tvButie'", TextView.class);
    target.tvBanyun = Utils.findRequiredViewAsType(source, R.id.tvBanyun, "field 'tvBanyun'", TextView.class);
    target.llGaofeng = Utils.findRequiredViewAsType(source, R.id.llGaofeng, "field 'llGaofeng'", LinearLayout.class);
    target.llTujing = Utils.findRequiredViewAsType(source, R.id.llTujing, "field 'llTujing'", LinearLayout.class);
    target.llDenghou = Utils.findRequiredViewAsType(source, R.id.llDenghou, "field 'llDenghou'", LinearLayout.class);
    target.llFancheng = Utils.findRequiredViewAsType(source, R.id.llFancheng, "field 'llFancheng'", LinearLayout.class);
    target.llBanyun = Utils.findRequiredViewAsType(source, R.id.llBanyun, "field 'llBanyun'", LinearLayout.class);
    target.llPingtai = Utils.findRequiredViewAsType(source, R.id.llPingtai, "field 'llPingtai'", LinearLayout.class);
    target.llXinxi = Utils.findRequiredViewAsType(source, R.id.llXinxi, "field 'llXinxi'", LinearLayout.class);
    target.llEwai = Utils.findRequiredViewAsType(source, R.id.llEwai, "field 'llEwai'", LinearLayout.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    // Likewise, this field needs the layout view to be the TUIKit UnreadCountTextView, so putting
    // a plain TextView in the layout makes binding throw.
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tvUnread, "field 'tvUnread'", UnreadCountTextView.class);
    target.tvDengdaiMoney = Utils.findRequiredViewAsType(source, R.id.tvDengdaiMoney, "field 'tvDengdaiMoney'", TextView.class);
  }

  /**
   * CallSuper means a subclass overriding unbind must call this version, or the fields below stay
   * bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so the field can be cleared before the views are
    // released.
    OrderPayDetailFra target = this.target;
    // A second call finds null here and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields leaves this binder holding nothing of the
    // fragment.
    this.target = null;

    // Every field set in the constructor is nulled in the same order, so the fragment keeps no
    // reference to views of a destroyed layout. A field added to the constructor needs a matching
    // line here.
    target.ryImage = null;
    target.ryToubao = null;
    target.tvCui = null;
    target.tvSendHuidan = null;
    target.llHuidan = null;
    target.tvPrice = null;
    target.tvCar = null;
    target.tvYizhifu = null;
    target.tvLufei = null;
    target.tvDistance = null;
    target.tvYouhui = null;
    target.tvWeicaozuo = null;
    target.tvSendZhangdan = null;
    target.riIcon = null;
    target.tvUserName = null;
    target.tvUserNum = null;
    target.tvHujiao = null;
    target.tvYiwancheng = null;
    target.tvShoukuanma = null;
    target.tvEwai = null;
    target.tvBurnetong = null;
    target.tvShenbao = null;
    target.tvGaofengName = null;
    target.tvGaofeng = null;
    target.tvXingxi = null;
    target.tvJianmian = null;
    target.tvDengdaiTime = null;
    target.tvDengdaiPrice = null;
    target.llDengdai = null;
    target.tvZhuijia = null;
    target.tvDenghou = null;
    target.llZhuijia = null;
    target.tvFacheng = null;
    target.tvPayTitle = null;
    target.llNoYikou = null;
    target.tvTujing = null;
    target.tvButie = null;
    target.tvBanyun = null;
    target.llGaofeng = null;
    target.llTujing = null;
    target.llDenghou = null;
    target.llFancheng = null;
    target.llBanyun = null;
    target.llPingtai = null;
    target.llXinxi = null;
    target.llEwai = null;
    target.tvCall = null;
    target.tvUnread = null;
    target.tvDengdaiMoney = null;
  }
}
