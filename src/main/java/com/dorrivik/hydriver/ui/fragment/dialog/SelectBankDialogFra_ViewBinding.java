/*
 * Binds the dialog's dismiss icon and list fields by id and clears them again on unbind; a missing
 * view fails at binding time.
 */
package com.dorrivik.hydriver.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;

public class SelectBankDialogFra_ViewBinding implements Unbinder {
  private SelectBankDialogFra target;

  public SelectBankDialogFra_ViewBinding(SelectBankDialogFra target, View source) {
    this.target = target;

    target.imDismiss = Utils.findRequiredViewAsType(source, R.id.imDismiss, "field 'imDismiss'", ImageView.class);
    target.ryBank = Utils.findRequiredViewAsType(source, R.id.ryBank, "field 'ryBank'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBankDialogFra target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imDismiss = null;
    target.ryBank = null;
  }
}
