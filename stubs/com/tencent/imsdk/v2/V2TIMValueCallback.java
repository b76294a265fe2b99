package com.tencent.imsdk.v2;

/**
 * Small replacement for Tencent IM's V2TIMValueCallback (not served here): the result of a call
 * that returns a value.
 */
public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
