package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat OpenSDK's factory (WeChat Pay, a payment app not available here). The
 * served wechat-sdk-android classes can't be loaded on the JVM (their bytecode has no stack map
 * frames, so the verifier refuses them), so its payment entry is replaced. WeChat isn't installed
 * here: a request goes nowhere and no payment result ever comes back, so a payment stays unpaid.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
