/*
 * Butter Knife binding for InviteFra. The constructor looks up each @BindView id in the inflated
 * source view, checks its type and assigns it to the matching field; unbind later drops every
 * reference. Each field must exist in fra_invite, or binding fails at once rather than leaving a
 * null field.
 */
package com.dorrivik.hydriver.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class InviteFra_ViewBinding implements Unbinder {
  private InviteFra target;

  public InviteFra_ViewBinding(InviteFra target, View source) {
    this.target = target;

    // vitool is declared as a plain View, so no type check is made here; the quoted description
    // only labels the error thrown when the id is missing.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    // findRequiredViewAsType also throws if the found view is not the declared class, such as a
    // TextView where a LinearLayout is declared.
    target.llJiangli = Utils.findRequiredViewAsType(source, R.id.llJiangli, "field 'llJiangli'", LinearLayout.class);
    target.llYaoqing = Utils.findRequiredViewAsType(source, R.id.llYaoqing, "field 'llYaoqing'", LinearLayout.class);
    target.imHuozhu = Utils.findRequiredViewAsType(source, R.id.imHuozhu, "field 'imHuozhu'", ImageView.class);
    target.imMianHuozhu = Utils.findRequiredViewAsType(source, R.id.imMianHuozhu, "field 'imMianHuozhu'", ImageView.class);
    target.imSiji = Utils.findRequiredViewAsType(source, R.id.imSiji, "field 'imSiji'", ImageView.class);
    target.imMianSiji = Utils.findRequiredViewAsType(source, R.id.imMianSiji, "field 'imMianSiji'", ImageView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'llAuth'", LinearLayout.class);
    target.tvWode = Utils.findRequiredViewAsType(source, R.id.tvWode, "field 'tvWode'", TextView.class);
    target.tvGuize = Utils.findRequiredViewAsType(source, R.id.tvGuize, "field 'tvGuize'", TextView.class);
    target.tvLeiji = Utils.findRequiredViewAsType(source, R.id.tvLeiji, "field 'tvLeiji'", TextView.class);
    target.tvYaoqing = Utils.findRequiredViewAsType(source, R.id.tvYaoqing, "field 'tvYaoqing'", TextView.class);
    target.tvHuozhu = Utils.findRequiredViewAsType(source, R.id.tvHuozhu, "field 'tvHuozhu'", TextView.class);
    target.tvHuozhuBai = Utils.findRequiredViewAsType(source, R.id.tvHuozhuBai, "field 'tvHuozhuBai'", TextView.class);
    target.tvSiji = Utils.findRequiredViewAsType(source, R.id.tvSiji, "field 'tvSiji'", TextView.class);
    target.tvSijibai = Utils.findRequiredViewAsType(source, R.id.tvSijibai, "field 'tvSijibai'", TextView.class);
  }

  /**
   * Releases the views for the end of the view's lifecycle so the fragment does not keep a
   * discarded hierarchy alive.
   */
  @Override
  public void unbind() {
    InviteFra target = this.target;
    // A second unbind call throws instead of passing silently, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views; the field list must match the constructor, or a view
    // stays referenced.
    target.vitool = null;
    target.llJiangli = null;
    target.llYaoqing = null;
    target.imHuozhu = null;
    target.imMianHuozhu = null;
    target.imSiji = null;
    target.imMianSiji = null;
    target.tvAuth = null;
    target.llAuth = null;
    target.tvWode = null;
    target.tvGuize = null;
    target.tvLeiji = null;
    target.tvYaoqing = null;
    target.tvHuozhu = null;
    target.tvHuozhuBai = null;
    target.tvSiji = null;
    target.tvSijibai = null;
  }
}
