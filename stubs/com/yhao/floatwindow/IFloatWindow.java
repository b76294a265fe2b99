package com.yhao.floatwindow;

/**
 * Stand-in for FloatWindow's window handle (an overlay-window library, not served here). The app
 * only checks whether FloatWindow.get answers one, so it has no members.
 */
public interface IFloatWindow {
}
