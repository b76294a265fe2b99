/*
 * Connects OrderDialogFra's sixteen annotated view fields to the views of an inflated layout and
 * later disconnects them. The constructor looks up each id in source and stores the view, cast to
 * its declared type, in the fragment. unbind reverses this by setting every field to null, which
 * is what the fragment's response handlers check with their null guards.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.dorrivik.hydriver.R;

public class OrderDialogFra_ViewBinding implements Unbinder {
  private OrderDialogFra target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view has a different
   * type; the quoted field name is used in that error message.
   */
  public OrderDialogFra_ViewBinding(OrderDialogFra target, View source) {
    this.target = target;

    target.tvTimeState = Utils.findRequiredViewAsType(source, R.id.tvTimeState, "field 'tvTimeState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvTekuai = Utils.findRequiredViewAsType(source, R.id.tvTekuai, "field 'tvTekuai'", TextView.class);
    target.tvGaosu = Utils.findRequiredViewAsType(source, R.id.tvGaosu, "field 'tvGaosu'", TextView.class);
    target.tvYusuan = Utils.findRequiredViewAsType(source, R.id.tvYusuan, "field 'tvYusuan'", TextView.class);
    target.tvQuancheng = Utils.findRequiredViewAsType(source, R.id.tvQuancheng, "field 'tvQuancheng'", TextView.class);
    target.ryJing = Utils.findRequiredViewAsType(source, R.id.ryJing, "field 'ryJing'", RecyclerView.class);
    target.tvChexing = Utils.findRequiredViewAsType(source, R.id.tvChexing, "field 'tvChexing'", TextView.class);
    target.ryRemark = Utils.findRequiredViewAsType(source, R.id.ryRemark, "field 'ryRemark'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tvPayState, "field 'tvPayState'", TextView.class);
    target.cdvTime = Utils.findRequiredViewAsType(source, R.id.cdvTime, "field 'cdvTime'", CountdownView.class);
    target.tvBujie = Utils.findRequiredViewAsType(source, R.id.tvBujie, "field 'tvBujie'", TextView.class);
    target.llJiedan = Utils.findRequiredViewAsType(source, R.id.llJiedan, "field 'llJiedan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDialogFra target = this.target;
    // target also works as a once-only flag: the first unbind clears it, and any later call throws
    // instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the destroyed view tree.
    target.tvTimeState = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvTekuai = null;
    target.tvGaosu = null;
    target.tvYusuan = null;
    target.tvQuancheng = null;
    target.ryJing = null;
    target.tvChexing = null;
    target.ryRemark = null;
    target.tvRemark = null;
    target.tvPrice = null;
    target.tvPayState = null;
    target.cdvTime = null;
    target.tvBujie = null;
    target.llJiedan = null;
  }
}
