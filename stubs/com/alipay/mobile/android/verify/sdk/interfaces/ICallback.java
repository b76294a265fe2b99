package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

/**
 * Stand-in for Alipay's identity-verification callback (face verification, a service not
 * available here): the outcome as a string map with "resultStatus".
 */
public interface ICallback {

    void onResponse(Map<String, String> data);
}
