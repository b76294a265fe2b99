/*
 * Shows a web page in a titled fragment. Both the page address and the title come from the
 * fragment's argument bundle, under "url" and "title". The WebView is bound with ButterKnife when
 * the view is created and unbound when it is destroyed.
 */
package com.dorrivik.hydriver.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.hydriver.R;
import com.dorrivik.hydriver.ui.fragment.TitleFragment;
import com.dorrivik.hydriver.view.MyWebView;

/**
 * 网页：标题 "title"，地址 "url"
 */
public class WebFra extends TitleFragment {

    @BindView(R.id.webView)
    MyWebView myWebView;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from TitleFragment.
        rootView = inflater.inflate(R.layout.fra_web, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Requires arguments to be set before the view is created. Without a bundle,
        // getArguments() is null and this line throws.
        myWebView.loadUrl(getArguments().getString("url"));
        return rootView;
    }

    @Override
    public String getTitleName() {
        return getArguments().getString("title");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is the one created in onCreateView, so this relies on that method having
        // run first.
        unbinder.unbind();
    }
}
