/*
 * Binds BanwoFra's view fields to the views of an inflated layout, and later releases them. The
 * constructor looks up each id under source and assigns it, checking its class where the field is
 * not a plain View. unbind works only once: it drops the target and sets each field back to null,
 * so BanwoFra holds no views after its view is destroyed.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class BanwoFra_ViewBinding implements Unbinder {
  private BanwoFra target;

  /**
   * Each lookup uses ButterKnife's required-view helpers. These throw if the id is absent from
   * source, or, for the typed variant, if the view has the wrong class; the quoted text names the
   * field in that error. Fields declared as plain View (line1 to line5) use the untyped lookup, so
   * any view type fits them.
   */
  public BanwoFra_ViewBinding(BanwoFra target, View source) {
    // Kept so that unbind can reach the fields and can detect a second call.
    this.target = target;

    // Ids must match those in the fragment's @BindView annotations. An id absent from fra_banwo
    // makes ButterKnife.bind throw in onCreateView.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ttt1 = Utils.findRequiredViewAsType(source, R.id.ttt1, "field 'ttt1'", TextView.class);
    target.ttt2 = Utils.findRequiredViewAsType(source, R.id.ttt2, "field 'ttt2'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tvAddress2, "field 'tvAddress2'", TextView.class);
    target.ttt3 = Utils.findRequiredViewAsType(source, R.id.ttt3, "field 'ttt3'", TextView.class);
    target.ttt4 = Utils.findRequiredViewAsType(source, R.id.ttt4, "field 'ttt4'", TextView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    target.tvAddress3 = Utils.findRequiredViewAsType(source, R.id.tvAddress3, "field 'tvAddress3'", TextView.class);
    target.ttt5 = Utils.findRequiredViewAsType(source, R.id.ttt5, "field 'ttt5'", TextView.class);
    target.ttt6 = Utils.findRequiredViewAsType(source, R.id.ttt6, "field 'ttt6'", TextView.class);
    target.recycler3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recycler3'", RecyclerView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    target.text7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'text7'", TextView.class);
    target.btnJia = Utils.findRequiredViewAsType(source, R.id.btn_jia, "field 'btnJia'", ImageView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.btnJian = Utils.findRequiredViewAsType(source, R.id.btn_jian, "field 'btnJian'", ImageView.class);
    target.text8 = Utils.findRequiredViewAsType(source, R.id.text8, "field 'text8'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.text9 = Utils.findRequiredViewAsType(source, R.id.text9, "field 'text9'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BanwoFra target = this.target;
    // A second unbind throws rather than doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the check above catches every later call.
    this.target = null;

    // Nulling every field lets the old view tree be collected while the fragment object lives on.
    // This is why BanwoFra's network callbacks must check a view for null before using it.
    target.tvCity = null;
    target.tvCarType = null;
    target.line1 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.tvPrice1 = null;
    target.line2 = null;
    target.text4 = null;
    target.text5 = null;
    target.line5 = null;
    target.tvAddress = null;
    target.ttt1 = null;
    target.ttt2 = null;
    target.recycler = null;
    target.tvAddress2 = null;
    target.ttt3 = null;
    target.ttt4 = null;
    target.recycler2 = null;
    target.tvAddress3 = null;
    target.ttt5 = null;
    target.ttt6 = null;
    target.recycler3 = null;
    target.line3 = null;
    target.text6 = null;
    target.text7 = null;
    target.btnJia = null;
    target.countTv = null;
    target.btnJian = null;
    target.text8 = null;
    target.tvPrice2 = null;
    target.line4 = null;
    target.text9 = null;
    target.tvPrice = null;
  }
}
