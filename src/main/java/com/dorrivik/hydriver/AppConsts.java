package com.dorrivik.hydriver;

/**
 * 全局变量
 */
public class AppConsts {

    /**
     * "1" while an order detail is open, "0" after it closes.
     */
    public static String isOrder = "0";

    /**
     * 分红页 背景图
     */
    public static String bimg;
}
