/*
 * Looks up fifty-five views in OrderDetailFra's inflated layout by id and assigns each to the
 * fragment field of the same name, cast to the stated type. unbind sets every one of those fields
 * back to null and drops the fragment reference, and it may run only once. Views come from the
 * platform, AndroidX, and several libraries: an AMap map view, a countdown view, a rounded image
 * view, an unread-count text view from the Tencent chat UI kit, and the app's own
 * SlideRightViewDragHelper.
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

import cn.iwgang.countdownview.CountdownView;

import com.amap.api.maps.MapView;
import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.view.SlideRightViewDragHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tuikit.timcommon.component.UnreadCountTextView;

public class OrderDetailFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as used up.
   */
  private OrderDetailFra target;

  /**
   * Every lookup is required, so each id below must exist in the layout passed as source with a
   * matching view type, or construction throws IllegalStateException naming the field.
   */
  public OrderDetailFra_ViewBinding(OrderDetailFra target, View source) {
    this.target = target;

    // The element with this id must be an AMap MapView; the cast is checked at bind time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.tvMapMessage = Utils.findRequiredViewAsType(source, R.id.tvMapMessage, "field 'tvMapMessage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llJinkuai = Utils.findRequiredViewAsType(source, R.id.llJinkuai, "field 'llJinkuai'", LinearLayout.class);
    target.tvLuxian = Utils.findRequiredViewAsType(source, R.id.tvLuxian, "field 'tvLuxian'", TextView.class);
    target.llLuxian = Utils.findRequiredViewAsType(source, R.id.llLuxian, "field 'llLuxian'", LinearLayout.class);
    // The layout element must be a RoundedImageView or a subclass of it.
    target.riUserIcon = Utils.findRequiredViewAsType(source, R.id.riUserIcon, "field 'riUserIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tvUserNum, "field 'tvUserNum'", TextView.class);
    target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.tvBaojia, "field 'tvBaojia'", TextView.class);
    target.tvQuxiao = Utils.findRequiredViewAsType(source, R.id.tvQuxiao, "field 'tvQuxiao'", TextView.class);
    target.tvHujiao = Utils.findRequiredViewAsType(source, R.id.tvHujiao, "field 'tvHujiao'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.tvTimeState = Utils.findRequiredViewAsType(source, R.id.tvTimeState, "field 'tvTimeState'", TextView.class);
    target.tvHuozhuChujia = Utils.findRequiredViewAsType(source, R.id.tvHuozhuChujia, "field 'tvHuozhuChujia'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvQuancheng = Utils.findRequiredViewAsType(source, R.id.tvQuancheng, "field 'tvQuancheng'", TextView.class);
    // The only RecyclerView bound here.
    target.ryJing = Utils.findRequiredViewAsType(source, R.id.ryJing, "field 'ryJing'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tvPayState, "field 'tvPayState'", TextView.class);
    target.tvDengdaiTime = Utils.findRequiredViewAsType(source, R.id.tvDengdaiTime, "field 'tvDengdaiTime'", TextView.class);
    target.tvDengdaiPrice = Utils.findRequiredViewAsType(source, R.id.tvDengdaiPrice, "field 'tvDengdaiPrice'", TextView.class);
    target.llDengdai = Utils.findRequiredViewAsType(source, R.id.llDengdai, "field 'llDengdai'", LinearLayout.class);
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tvBianhao, "field 'tvBianhao'", TextView.class);
    // The only plain ImageView bound here.
    target.imCopy = Utils.findRequiredViewAsType(source, R.id.imCopy, "field 'imCopy'", ImageView.class);
    target.tvChexing = Utils.findRequiredViewAsType(source, R.id.tvChexing, "field 'tvChexing'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.tvEwai = Utils.findRequiredViewAsType(source, R.id.tvEwai, "field 'tvEwai'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvFapiao = Utils.findRequiredViewAsType(source, R.id.tvFapiao, "field 'tvFapiao'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvGaosu = Utils.findRequiredViewAsType(source, R.id.tvGaosu, "field 'tvGaosu'", TextView.class);
    // The element with this id must be a CountdownView from the iwgang library.
    target.cdvTime = Utils.findRequiredViewAsType(source, R.id.cdvTime, "field 'cdvTime'", CountdownView.class);
    target.llJiedanTime = Utils.findRequiredViewAsType(source, R.id.llJiedanTime, "field 'llJiedanTime'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvSv = Utils.findRequiredViewAsType(source, R.id.tvSv, "field 'tvSv'", TextView.class);
    // The element must be the app's own SlideRightViewDragHelper view class.
    target.svBt = Utils.findRequiredViewAsType(source, R.id.svBt, "field 'svBt'", SlideRightViewDragHelper.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Bound as a RelativeLayout, so the layout element must be a RelativeLayout or a subclass,
    // whatever its prefix suggests.
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvLianxi = Utils.findRequiredViewAsType(source, R.id.tvLianxi, "field 'tvLianxi'", TextView.class);
    target.tvBao = Utils.findRequiredViewAsType(source, R.id.tvBao, "field 'tvBao'", TextView.class);
    target.tvJiedan = Utils.findRequiredViewAsType(source, R.id.tvJiedan, "field 'tvJiedan'", TextView.class);
    target.llDaijiedan = Utils.findRequiredViewAsType(source, R.id.llDaijiedan, "field 'llDaijiedan'", LinearLayout.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    // The element must be the Tencent chat kit's UnreadCountTextView.
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tvUnread, "field 'tvUnread'", UnreadCountTextView.class);
    target.tvQingPrice = Utils.findRequiredViewAsType(source, R.id.tvQingPrice, "field 'tvQingPrice'", TextView.class);
    target.tvQingXinxi = Utils.findRequiredViewAsType(source, R.id.tvQingXinxi, "field 'tvQingXinxi'", TextView.class);
    target.tvQingZong = Utils.findRequiredViewAsType(source, R.id.tvQingZong, "field 'tvQingZong'", TextView.class);
    target.tvMingxi = Utils.findRequiredViewAsType(source, R.id.tvMingxi, "field 'tvMingxi'", TextView.class);
    target.tvDengdaiMoney = Utils.findRequiredViewAsType(source, R.id.tvDengdaiMoney, "field 'tvDengdaiMoney'", TextView.class);
    target.llShouruqingdan = Utils.findRequiredViewAsType(source, R.id.llShouruqingdan, "field 'llShouruqingdan'", LinearLayout.class);
    target.llXinxi = Utils.findRequiredViewAsType(source, R.id.llXinxi, "field 'llXinxi'", LinearLayout.class);
    // Last lookup; by the time the constructor returns, every field listed is non-null.
    target.llGaosu = Utils.findRequiredViewAsType(source, R.id.llGaosu, "field 'llGaosu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailFra target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer keeps the fragment alive.
    this.target = null;

    // Each field set in the constructor is nulled here, in the same order, so the fragment keeps
    // no view references after its view is destroyed.
    target.mMapView = null;
    target.tvMapMessage = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llJinkuai = null;
    target.tvLuxian = null;
    target.llLuxian = null;
    target.riUserIcon = null;
    target.tvUserName = null;
    target.tvUserNum = null;
    target.tvBaojia = null;
    target.tvQuxiao = null;
    target.tvHujiao = null;
    target.llUser = null;
    target.tvTimeState = null;
    target.tvHuozhuChujia = null;
    target.tvTime = null;
    target.tvQuancheng = null;
    target.ryJing = null;
    target.tvPrice = null;
    target.tvPayState = null;
    target.tvDengdaiTime = null;
    target.tvDengdaiPrice = null;
    target.llDengdai = null;
    target.tvBianhao = null;
    target.imCopy = null;
    target.tvChexing = null;
    target.tvUserPhone = null;
    target.tvEwai = null;
    target.tvPayType = null;
    target.tvFapiao = null;
    target.tvRemark = null;
    target.tvGaosu = null;
    target.cdvTime = null;
    target.llJiedanTime = null;
    target.tvLeft = null;
    target.tvSv = null;
    target.svBt = null;
    target.tvRight = null;
    target.llRight = null;
    target.llBottom = null;
    target.tvLianxi = null;
    target.tvBao = null;
    target.tvJiedan = null;
    target.llDaijiedan = null;
    target.tvCall = null;
    target.tvUnread = null;
    target.tvQingPrice = null;
    target.tvQingXinxi = null;
    target.tvQingZong = null;
    target.tvMingxi = null;
    target.tvDengdaiMoney = null;
    target.llShouruqingdan = null;
    target.llXinxi = null;
    // Last field cleared; any access to these fields after unbind sees null.
    target.llGaosu = null;
  }
}
