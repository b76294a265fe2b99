/*
 * Connects TongjiFra's view fields to the views of its inflated layout and later clears them.
 * ButterKnife.bind creates it with the fragment and its root view. The constructor looks up each
 * id and casts it to the field's type, and unbind drops the fragment reference and nulls every
 * field.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TongjiFra_ViewBinding implements Unbinder {
  private TongjiFra target;

  public TongjiFra_ViewBinding(TongjiFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has another type,
    // so removing or retyping one of these views makes binding fail in onCreateView.
    target.ryShouzhi = Utils.findRequiredViewAsType(source, R.id.ryShouzhi, "field 'ryShouzhi'", RecyclerView.class);
    target.tvDangyue = Utils.findRequiredViewAsType(source, R.id.tvDangyue, "field 'tvDangyue'", TextView.class);
    target.tvDangyueMoney = Utils.findRequiredViewAsType(source, R.id.tvDangyueMoney, "field 'tvDangyueMoney'", TextView.class);
    target.tvLeiji = Utils.findRequiredViewAsType(source, R.id.tvLeiji, "field 'tvLeiji'", TextView.class);
    target.tvLeijiMoney = Utils.findRequiredViewAsType(source, R.id.tvLeijiMoney, "field 'tvLeijiMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TongjiFra target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's network callbacks find null views and skip their UI
    // updates.
    target.ryShouzhi = null;
    target.tvDangyue = null;
    target.tvDangyueMoney = null;
    target.tvLeiji = null;
    target.tvLeijiMoney = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.refreshLayout = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
  }
}
