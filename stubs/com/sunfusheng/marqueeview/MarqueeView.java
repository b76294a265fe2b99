/*
 * Swaps the texts of startWithList on one TextView every 3 seconds while attached; the library's
 * MarqueeView is a ViewFlipper that animates between child views and reads its interval from
 * attributes.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for MarqueeView (com.sunfusheng, not served here): shows a list of texts one
 * at a time on a single line and moves to the next one every 3 seconds through a Handler.
 */
public class MarqueeView extends TextView {

    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CharSequence> messages = new ArrayList<>();
    private int position;
    private boolean flipping;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            position = (position + 1) % messages.size();
            setText(messages.get(position));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** 从第一条开始显示，多于一条时轮播 */
    public void startWithList(List<? extends CharSequence> list) {
        stopFlipping();
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        position = 0;
        setText(messages.isEmpty() ? "" : messages.get(0));
        startFlipping();
    }

    public void startFlipping() {
        flipping = true;
        handler.removeCallbacks(next);
        if (messages.size() > 1) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void stopFlipping() {
        flipping = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipping) {
            startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }
}
