package com.dorrivik.hydriver.ui.fragment.fra;

/**
 * 地址异常（OrderDetailFra 在 checkSijiXieh 返回 isok "0" 时打开，Bundle "bean"）。
 * 就是 ShangbaoYichangFra 那一页：它读的正是这个 "bean"，所以这里只借个名字。
 */
public class OrderAbnormalFra extends ShangbaoYichangFra {
}
