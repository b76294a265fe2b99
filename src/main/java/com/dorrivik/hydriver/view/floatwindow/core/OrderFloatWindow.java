/*
 * A lazily created single instance whose close removes the window that the FloatWindow library
 * holds under this class's tag, doing nothing when no such window exists.
 */
package com.dorrivik.hydriver.view.floatwindow.core;

import com.yhao.floatwindow.FloatWindow;

/**
 * 接单悬浮窗
 */
public class OrderFloatWindow {

    private static final String TAG = "订单悬浮窗";

    private static OrderFloatWindow instance;

    public static OrderFloatWindow getInstance() {
        if (instance == null) {
            instance = new OrderFloatWindow();
        }
        return instance;
    }

    // 关闭悬浮窗(没有打开时什么也不做)
    public void close() {
        if (FloatWindow.get(TAG) != null) {
            FloatWindow.destroy(TAG);
        }
    }
}
