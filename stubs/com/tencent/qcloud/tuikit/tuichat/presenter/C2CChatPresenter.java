package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import java.util.List;

/**
 * Small replacement for TUIKit's C2CChatPresenter (not served here): the chat fragment's link to
 * the V2TIMManager replacement for one C2C conversation.
 */
public class C2CChatPresenter {
    private ChatInfo chatInfo;

    /** 消息都在本进程的内存里，只在打开聊天和发送后读取，没有要监听的 */
    public void initListener() {
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    /** 读出与对方的消息；打开聊天即算已读 */
    public void loadMessages(V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getInstance().markC2CMessageAsRead(chatInfo.getId());
        V2TIMManager.getInstance().getC2CHistoryMessageList(chatInfo.getId(), callback);
    }

    public void sendMessage(TUIMessageBean message, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager.getInstance().sendMessage(message.getV2TIMMessage(), chatInfo.getId(), callback);
    }
}
