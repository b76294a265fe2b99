package com.yhao.floatwindow;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for FloatWindow's registry of overlay windows by tag (an overlay-window library, not
 * served here). The app's code only looks windows up and destroys them; nothing in it creates one,
 * so get answers null until a window is added.
 */
public class FloatWindow {

    private static final Map<String, IFloatWindow> windows = new HashMap<>();

    public static IFloatWindow get(String tag) {
        return windows.get(tag);
    }

    public static void destroy(String tag) {
        windows.remove(tag);
    }
}
