/*
 * A WebView that sets itself up the same way from each of its three constructors: JavaScript and
 * DOM storage are on, and a plain WebViewClient keeps link navigation inside this view.
 */
package com.dorrivik.hydriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页控件：开 JavaScript 和 DOM 存储，点链接在本控件里打开。
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called after super in every constructor, because the settings belong to the WebView that has
     * just been built.
     */
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 返回 false：链接由本 WebView 自己加载，不跳到浏览器
        setWebViewClient(new WebViewClient());
    }
}
