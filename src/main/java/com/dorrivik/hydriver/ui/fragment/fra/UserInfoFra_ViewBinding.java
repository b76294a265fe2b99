/*
 * Binds the five views of a UserInfoFra layout to its fields and nulls them on unbind. Each lookup
 * throws if the id is missing or of the wrong class, and riIcon must be a RoundedImageView. unbind
 * clears target first, so a second call throws IllegalStateException instead of running twice.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInfoFra_ViewBinding implements Unbinder {
  private UserInfoFra target;

  public UserInfoFra_ViewBinding(UserInfoFra target, View source) {
    this.target = target;

    target.llIcon = Utils.findRequiredViewAsType(source, R.id.llIcon, "field 'llIcon'", LinearLayout.class);
    target.llNickNam = Utils.findRequiredViewAsType(source, R.id.llNickNam, "field 'llNickNam'", LinearLayout.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to views of a destroyed layout.
    target.llIcon = null;
    target.llNickNam = null;
    target.riIcon = null;
    target.tvName = null;
    target.tvEnter = null;
  }
}
