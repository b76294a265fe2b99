/*
 * Wires the six views of an UploadIdeaAdapter.ViewHolder to its fields by id, and clears them
 * again on unbind. Construction and unbind form a one-time pair for each target.
 */
package com.dorrivik.hydriver.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UploadIdeaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadIdeaAdapter.ViewHolder target;

  public UploadIdeaAdapter$ViewHolder_ViewBinding(UploadIdeaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a mismatched widget class in the item layout
    // throws at bind time.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundedImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", FrameLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    target.llAddImage = Utils.findRequiredViewAsType(source, R.id.llAddImage, "field 'llAddImage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadIdeaAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice; the first call nulls target so that a repeat is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivVideo = null;
    target.ivDelete = null;
    target.rlImage = null;
    target.llAdd = null;
    target.llAddImage = null;
  }
}
