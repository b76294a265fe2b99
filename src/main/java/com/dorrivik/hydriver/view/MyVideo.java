/*
 * Extends the JzvdStd player so that one listener, set by the caller, is told when playback
 * reaches its end. The library's own completion handling runs first, and nothing more happens when
 * no listener is set.
 */
package com.dorrivik.hydriver.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 饺子播放器（JzvdStd，用库自带的布局），播放完成时回调 OnCompletListener。
 */
public class MyVideo extends JzvdStd {

    /**
     * Holds a single listener; setting it again replaces the old one, and null turns the callback
     * off.
     */
    private OnCompletListener onCompletListener;

    public MyVideo(Context context) {
        super(context);
    }

    public MyVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 播放到结尾
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (onCompletListener != null) {
            onCompletListener.OnCompletListener();
        }
    }

    public void setOnCompletListener(OnCompletListener onCompletListener) {
        this.onCompletListener = onCompletListener;
    }

    public interface OnCompletListener {
        void OnCompletListener();
    }
}
