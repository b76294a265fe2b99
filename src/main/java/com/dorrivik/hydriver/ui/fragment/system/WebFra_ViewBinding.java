/*
 * Butter Knife binder for WebFra: it assigns the MyWebView found at R.id.webView to myWebView,
 * fails if that view is missing or mistyped, and clears it on unbind, which may run only once.
 */
package com.dorrivik.hydriver.ui.fragment.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.view.MyWebView;

public class WebFra_ViewBinding implements Unbinder {
  private WebFra target;

  public WebFra_ViewBinding(WebFra target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", MyWebView.class);
  }

  @Override
  public void unbind() {
    WebFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
  }
}
