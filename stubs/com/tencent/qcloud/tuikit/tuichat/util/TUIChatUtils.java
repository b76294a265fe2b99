package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

/**
 * Small replacement for TUIKit's TUIChatUtils (not served here): the chat type check.
 */
public class TUIChatUtils {

    public static boolean isC2CChat(int chatType) {
        return chatType == ChatInfo.TYPE_C2C;
    }
}
