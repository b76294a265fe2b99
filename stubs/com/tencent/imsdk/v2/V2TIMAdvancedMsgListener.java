package com.tencent.imsdk.v2;

/**
 * Small replacement for Tencent IM's V2TIMAdvancedMsgListener (not served here): told of each new
 * message that reaches the logged-in user, on the main thread.
 */
public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
