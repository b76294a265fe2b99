package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * Small replacement for TUIKit's C2CChatInfo (not served here): the ChatInfo of a one-to-one chat.
 */
public class C2CChatInfo extends ChatInfo {
}
