package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * Small replacement for Tencent IM's V2TIMMessage (not served here): a text message or a custom
 * message (data, description, extension), made by V2TIMManager.createTextMessage /
 * createCustomMessage; the sender is set when it is sent.
 */
public class V2TIMMessage implements Serializable {
    String sender;
    String text;
    byte[] customData;
    String description;
    byte[] extension;

    V2TIMMessage() {
    }

    public String getSender() {
        return sender;
    }

    /** 文本消息的内容；自定义消息为 null */
    public String getText() {
        return text;
    }

    public byte[] getCustomData() {
        return customData;
    }

    public String getDescription() {
        return description;
    }
}
