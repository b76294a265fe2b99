package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for Tencent IM's V2TIMConversationManager (not served here): lists the
 * logged-in user's conversations from the V2TIMManager replacement's in-memory store.
 */
public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    /** 当前用户的会话（最近的在前），按 filter 筛选，从第 nextSeq 个起取 count 个 */
    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.post(() -> callback.onError(-1, "not logged in"));
            return;
        }
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMConversation conversation : V2TIMManager.getInstance().conversations()) {
            if (!filter.hasUnreadCount || conversation.getUnreadCount() > 0) {
                list.add(conversation);
            }
        }
        int from = (int) Math.min(nextSeq, list.size());
        int to = (int) Math.min(list.size(), nextSeq + count);
        V2TIMConversationResult result = new V2TIMConversationResult(new ArrayList<>(list.subList(from, to)));
        V2TIMManager.post(() -> callback.onSuccess(result));
    }
}
