/*
 * Binds the three views of a VideoFra layout and nulls them on unbind; a second unbind throws
 * because target is already null.
 */
package com.dorrivik.hydriver.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.view.MyVideo;

public class VideoFra_ViewBinding implements Unbinder {
  private VideoFra target;

  public VideoFra_ViewBinding(VideoFra target, View source) {
    this.target = target;

    // vitool is fetched with findRequiredView and no type check, since the field is a plain View;
    // the other two must be an ImageView and a MyVideo.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jzVideo, "field 'jzVideo'", MyVideo.class);
  }

  @Override
  public void unbind() {
    VideoFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.imFinish = null;
    target.jzVideo = null;
  }
}
