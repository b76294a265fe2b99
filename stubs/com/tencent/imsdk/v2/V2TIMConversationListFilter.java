package com.tencent.imsdk.v2;

/**
 * Small replacement for Tencent IM's V2TIMConversationListFilter (not served here): which
 * conversations getConversationListByFilter returns.
 */
public class V2TIMConversationListFilter {
    boolean hasUnreadCount;

    /** true：只要有未读消息的会话 */
    public void setHasUnreadCount(boolean hasUnreadCount) {
        this.hasUnreadCount = hasUnreadCount;
    }
}
