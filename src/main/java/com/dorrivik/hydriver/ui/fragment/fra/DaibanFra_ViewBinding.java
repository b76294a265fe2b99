/*
 * Fills DaibanFra's tvIssue, tvNum and ryDaiban fields from the inflated layout and nulls them on
 * unbind. Each lookup throws if the id is missing or the view is of another type. unbind may run
 * only once.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class DaibanFra_ViewBinding implements Unbinder {
  private DaibanFra target;

  @UiThread
  public DaibanFra_ViewBinding(DaibanFra target, View source) {
    this.target = target;

    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tvIssue, "field 'tvIssue'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // ryDaiban must be a RecyclerView, because DaibanFra attaches a layout manager and an adapter
    // to it.
    target.ryDaiban = Utils.findRequiredViewAsType(source, R.id.ryDaiban, "field 'ryDaiban'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaibanFra target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIssue = null;
    target.tvNum = null;
    target.ryDaiban = null;
  }
}
