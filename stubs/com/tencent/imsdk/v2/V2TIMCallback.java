package com.tencent.imsdk.v2;

/**
 * Small replacement for Tencent IM's V2TIMCallback (not served here): the result of a call that
 * returns nothing.
 */
public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
