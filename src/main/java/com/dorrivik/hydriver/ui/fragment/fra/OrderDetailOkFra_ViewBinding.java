/*
 * Fills the view fields of an OrderDetailOkFra from an inflated layout and later clears them
 * again. The constructor looks up each view by its resource id inside the given root view and
 * assigns it straight into the matching field of the target. unbind() then sets those same fields
 * back to null. It also drops its own reference to the target, so the target can be unbound only
 * once. The constructor must run after the layout holding all these ids has been inflated, because
 * every lookup is required.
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
import com.tencent.qcloud.tuikit.timcommon.component.UnreadCountTextView;

public class OrderDetailOkFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it stays set from construction until the first unbind()
   * call, which uses null here to reject any second call.
   */
  private OrderDetailOkFra target;

  /**
   * Runs once per inflated layout; source is the root view that is searched for every id below,
   * and the target's fields are assigned directly, so they must not be private.
   */
  public OrderDetailOkFra_ViewBinding(OrderDetailOkFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an IllegalStateException if the id is absent from source
    // or the view is not of the requested class; the quoted field name is only used in that error
    // message.
    target.tvGuiji = Utils.findRequiredViewAsType(source, R.id.tvGuiji, "field 'tvGuiji'", TextView.class);
    // RecyclerView fields are only looked up here; their layout manager and adapter must be set up
    // by the fragment itself.
    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.tvPingjia = Utils.findRequiredViewAsType(source, R.id.tvPingjia, "field 'tvPingjia'", TextView.class);
    target.ryJing = Utils.findRequiredViewAsType(source, R.id.ryJing, "field 'ryJing'", RecyclerView.class);
    target.tvSendHuidan = Utils.findRequiredViewAsType(source, R.id.tvSendHuidan, "field 'tvSendHuidan'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'tvCar'", TextView.class);
    target.tvYizhifu = Utils.findRequiredViewAsType(source, R.id.tvYizhifu, "field 'tvYizhifu'", TextView.class);
    target.tvLufei = Utils.findRequiredViewAsType(source, R.id.tvLufei, "field 'tvLufei'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tvYouhui, "field 'tvYouhui'", TextView.class);
    target.tvWeicaozuo = Utils.findRequiredViewAsType(source, R.id.tvWeicaozuo, "field 'tvWeicaozuo'", TextView.class);
    target.tvSendZhangdan = Utils.findRequiredViewAsType(source, R.id.tvSendZhangdan, "field 'tvSendZhangdan'", TextView.class);
    // Bound as the RoundedImageView library type, so the layout element with this id must be that
    // view or a subclass of it.
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tvUserNum, "field 'tvUserNum'", TextView.class);
    target.tvLahei = Utils.findRequiredViewAsType(source, R.id.tvLahei, "field 'tvLahei'", TextView.class);
    target.tvHujiao = Utils.findRequiredViewAsType(source, R.id.tvHujiao, "field 'tvHujiao'", TextView.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tvJine, "field 'tvJine'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.imCopy = Utils.findRequiredViewAsType(source, R.id.imCopy, "field 'imCopy'", ImageView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvChexing = Utils.findRequiredViewAsType(source, R.id.tvChexing, "field 'tvChexing'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tvFuwu, "field 'tvFuwu'", TextView.class);
    target.tvYufu = Utils.findRequiredViewAsType(source, R.id.tvYufu, "field 'tvYufu'", TextView.class);
    target.tvFapiao = Utils.findRequiredViewAsType(source, R.id.tvFapiao, "field 'tvFapiao'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tvBeizhu, "field 'tvBeizhu'", TextView.class);
    // LinearLayout ids are bound as plain containers, so the fragment can show or hide a whole
    // group of child views through one field.
    target.llHuidan = Utils.findRequiredViewAsType(source, R.id.llHuidan, "field 'llHuidan'", LinearLayout.class);
    target.tvEwai = Utils.findRequiredViewAsType(source, R.id.tvEwai, "field 'tvEwai'", TextView.class);
    target.tvBurnetong = Utils.findRequiredViewAsType(source, R.id.tvBurnetong, "field 'tvBurnetong'", TextView.class);
    target.tvShenbao = Utils.findRequiredViewAsType(source, R.id.tvShenbao, "field 'tvShenbao'", TextView.class);
    target.tvGaofeng = Utils.findRequiredViewAsType(source, R.id.tvGaofeng, "field 'tvGaofeng'", TextView.class);
    target.tvXingxi = Utils.findRequiredViewAsType(source, R.id.tvXingxi, "field 'tvXingxi'", TextView.class);
    target.tvJianmian = Utils.findRequiredViewAsType(source, R.id.tvJianmian, "field 'tvJianmian'", TextView.class);
    target.tvGaofengName = Utils.findRequiredViewAsType(source, R.id.tvGaofengName, "field 'tvGaofengName'", TextView.class);
    target.tvDengdaiTime = Utils.findRequiredViewAsType(source, R.id.tvDengdaiTime, "field 'tvDengdaiTime'", TextView.class);
    target.tvDengdaiPrice = Utils.findRequiredViewAsType(source, R.id.tvDengdaiPrice, "field 'tvDengdaiPrice'", TextView.class);
    target.llDengdai = Utils.findRequiredViewAsType(source, R.id.llDengdai, "field 'llDengdai'", LinearLayout.class);
    target.tvGaosu = Utils.findRequiredViewAsType(source, R.id.tvGaosu, "field 'tvGaosu'", TextView.class);
    target.tvZhuijia = Utils.findRequiredViewAsType(source, R.id.tvZhuijia, "field 'tvZhuijia'", TextView.class);
    target.tvDenghou = Utils.findRequiredViewAsType(source, R.id.tvDenghou, "field 'tvDenghou'", TextView.class);
    target.llZhuijia = Utils.findRequiredViewAsType(source, R.id.llZhuijia, "field 'llZhuijia'", LinearLayout.class);
    target.tvFacheng = Utils.findRequiredViewAsType(source, R.id.tvFacheng, "field 'tvFacheng'", TextView.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'tvPayTitle'", TextView.class);
    // The requested type must match the declared field type, or the assignment would not compile.
    target.llNoYikou = Utils.findRequiredViewAsType(source, R.id.llNoYikou, "field 'llNoYikou'", LinearLayout.class);
    target.tvTujing = Utils.findRequiredViewAsType(source, R.id.tvTujing, "field 'tvTujing'", TextView.class);
    target.tvButie = Utils.findRequiredViewAsType(source, R.id.tvButie, "field 'tvButie'", TextView.class);
    target.tvBanyun = Utils.findRequiredViewAsType(source, R.id.tvBanyun, "field 'tvBanyun'", TextView.class);
    target.llGaofeng = Utils.findRequiredViewAsType(source, R.id.llGaofeng, "field 'llGaofeng'", LinearLayout.class);
    target.llTujing = Utils.findRequiredViewAsType(source, R.id.llTujing, "field 'llTujing'", LinearLayout.class);
    target.llDenghou = Utils.findRequiredViewAsType(source, R.id.llDenghou, "field 'llDenghou'", LinearLayout.class);
    target.llFancheng = Utils.findRequiredViewAsType(source, R.id.llFancheng, "field 'llFancheng'", LinearLayout.class);
    target.llBanyun = Utils.findRequiredViewAsType(source, R.id.llBanyun, "field 'llBanyun'", LinearLayout.class);
    target.llButie = Utils.findRequiredViewAsType(source, R.id.llButie, "field 'llButie'", LinearLayout.class);
    target.llXinxi = Utils.findRequiredViewAsType(source, R.id.llXinxi, "field 'llXinxi'", LinearLayout.class);
    target.llEwai = Utils.findRequiredViewAsType(source, R.id.llEwai, "field 'llEwai'", LinearLayout.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    // The last binding uses a view class from the chat UI kit, so that library must be on the
    // classpath for this class to load.
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tvUnread, "field 'tvUnread'", UnreadCountTextView.class);
  }

  /**
   * Clears every field set by the constructor, so the views of a destroyed layout are no longer
   * held by the fragment.
   */
  @Override
  public void unbind() {
    // Reads the field into a local before clearing it, so the nulling below still reaches the
    // fragment after this.target is gone.
    OrderDetailOkFra target = this.target;
    // A second unbind() on the same binding finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer holds the fragment once this
    // method starts its work.
    this.target = null;

    // From here the fragment's view fields are null, and any later code in the fragment that
    // touches them must check for that first.
    target.tvGuiji = null;
    target.ryImage = null;
    target.tvPingjia = null;
    target.ryJing = null;
    target.tvSendHuidan = null;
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
    target.tvLahei = null;
    target.tvHujiao = null;
    target.tvJine = null;
    target.tvOrderNum = null;
    target.imCopy = null;
    target.tvOrderTime = null;
    target.tvChexing = null;
    target.tvPhone = null;
    target.tvFuwu = null;
    target.tvYufu = null;
    target.tvFapiao = null;
    target.tvBeizhu = null;
    target.llHuidan = null;
    target.tvEwai = null;
    target.tvBurnetong = null;
    target.tvShenbao = null;
    target.tvGaofeng = null;
    target.tvXingxi = null;
    target.tvJianmian = null;
    target.tvGaofengName = null;
    target.tvDengdaiTime = null;
    target.tvDengdaiPrice = null;
    target.llDengdai = null;
    target.tvGaosu = null;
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
    target.llButie = null;
    target.llXinxi = null;
    target.llEwai = null;
    target.tvCall = null;
    // The last field cleared matches the last one bound in the constructor, so each bound view is
    // released.
    target.tvUnread = null;
  }
}
