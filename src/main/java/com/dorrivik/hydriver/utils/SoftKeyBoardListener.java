/*
 * Detects the soft keyboard appearing and disappearing by watching the height of the window's
 * visible area on each layout pass.
 */
package com.dorrivik.hydriver.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘 显示/隐藏 监听: the visible part of the window shrinks by more than 200 px while the
 * keyboard is up.
 */
public class SoftKeyBoardListener {

    /**
     * Each callback receives the size of the height change in pixels.
     */
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * The last height treated as a stable state. It is 0 until the first layout pass.
     */
    private int visibleHeight;

    /**
     * The new instance is not returned. It stays alive only through the layout listener, which
     * cannot be removed afterwards.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // The first pass only records a baseline.
            if (visibleHeight == 0) {
                visibleHeight = height;
            } else if (visibleHeight - height > 200) {
                listener.keyBoardShow(visibleHeight - height);
                visibleHeight = height;
            } else if (height - visibleHeight > 200) {
                listener.keyBoardHide(height - visibleHeight);
                visibleHeight = height;
            }
        });
    }
}
