package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

/**
 * Stand-in for Alipay's identity-verification service (face verification, a service not available
 * here): starts a verification with the given params and reports to the callback.
 */
public interface IService {

    void startService(Map<String, Object> params, boolean flag, ICallback callback);
}
