package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.nio.charset.StandardCharsets;

/**
 * Small replacement for TUIKit's ChatMessageBuilder (not served here): builds the messages the
 * chat sends, as TUIMessageBeans around the V2TIMMessage replacement.
 */
public class ChatMessageBuilder {

    public static TUIMessageBean buildTextMessage(String text) {
        return buildMessage(V2TIMManager.getInstance().createTextMessage(text));
    }

    /** 自定义消息（如位置消息）：data 是内容（位置的 JSON），description 是说明，extension 附带的字节 */
    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        return buildMessage(V2TIMManager.getInstance().createCustomMessage(bytes, description, extension));
    }

    /** 没有消息时返回 null */
    public static TUIMessageBean buildMessage(V2TIMMessage message) {
        return message == null ? null : new TUIMessageBean(message);
    }
}
