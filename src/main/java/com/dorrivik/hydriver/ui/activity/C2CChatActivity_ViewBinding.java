/*
 * Binds C2CChatActivity's views for ButterKnife by looking up each id in a source view and writing
 * the result into the activity's package-private fields. unbind() reverses this by clearing every
 * field and the stored target. A binder can be unbound only once.
 */
package com.dorrivik.hydriver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class C2CChatActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null marks the binder as already released.
   */
  private C2CChatActivity target;

  /**
   * With no source view given, the whole window's decor view is searched.
   */
  public C2CChatActivity_ViewBinding(C2CChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public C2CChatActivity_ViewBinding(C2CChatActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not in the source; the AsType variants also cast to
    // the given class, and the quoted field name appears in the error.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.rootViewLayout = Utils.findRequiredViewAsType(source, R.id.rootViewLayout, "field 'rootViewLayout'", LinearLayout.class);
    target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tvNoOrder, "field 'tvNoOrder'", TextView.class);
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvQi = Utils.findRequiredViewAsType(source, R.id.tvQi, "field 'tvQi'", TextView.class);
    target.tvZhong = Utils.findRequiredViewAsType(source, R.id.tvZhong, "field 'tvZhong'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    C2CChatActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binder no longer holds the
    // activity.
    this.target = null;

    target.vitool = null;
    target.emptyView = null;
    target.rootViewLayout = null;
    target.tvNoOrder = null;
    target.imFinish = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvQi = null;
    target.tvZhong = null;
    target.llOrder = null;
  }
}
