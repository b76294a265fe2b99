/*
 * Common reply header holding code and msg, which the response beans extend.
 */
package com.dorrivik.hydriver.bean;

/**
 * 基础类
 */
public class BaseBean {
    public String code;
    public String msg;//信息
}
