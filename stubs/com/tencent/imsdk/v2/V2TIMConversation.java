package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for Tencent IM's V2TIMConversation (not served here): one user's C2C
 * conversation with another user in the V2TIMManager replacement's store.
 */
public class V2TIMConversation {
    private final String userID;
    int unreadCount;
    final List<V2TIMMessage> messages = new ArrayList<>();

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    /** 对方的用户ID */
    public String getUserID() {
        return userID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
