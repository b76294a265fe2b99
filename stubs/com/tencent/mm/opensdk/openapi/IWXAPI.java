package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat OpenSDK's API handle (see WXAPIFactory). sendReq answers whether WeChat
 * took the request.
 */
public interface IWXAPI {

    boolean sendReq(PayReq req);
}
