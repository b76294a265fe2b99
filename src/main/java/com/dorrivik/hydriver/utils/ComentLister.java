package com.dorrivik.hydriver.utils;

/**
 * 选择结果回调: what is shown, and the value behind it.
 */
public interface ComentLister {
    void comfir(Object display, String value);
}
