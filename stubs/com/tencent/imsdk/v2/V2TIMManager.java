/*
 * Keeps the logged-in user and each user's C2C conversations in one in-memory map, so sending,
 * history, unread counts and the conversation list all work without a server, and posts every
 * callback to the main looper. Unlike the Tencent IM SDK, nothing leaves the process: messages
 * from other users arrive only through receive.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Small replacement for Tencent IM's V2TIMManager (not served here): keeps the logged-in user, the
 * C2C conversations and their messages locally in one process-wide store in memory (there is no
 * server). A sent message lands in the conversation of both users; the receiver's unread count
 * goes up until it reads the conversation. A message that another user's client sends (receive)
 * reaches the logged-in user the same way, and the message listeners are told of it. Callbacks run
 * on the main thread.
 */
public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();

    private String loginUser;
    // 用户ID -> (对方ID -> 会话)，最近有消息的会话排在最后
    private final Map<String, LinkedHashMap<String, V2TIMConversation>> store = new HashMap<>();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    /** 登录只记下当前用户；userSig 不为空即可 */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        // Only emptiness is checked here, whereas the real SDK has its server verify userSig and
        // fails the login on a bad one.
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> callback.onError(-1, "userID or userSig is empty"));
            return;
        }
        synchronized (this) {
            loginUser = userID;
        }
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        post(callback::onSuccess);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.text = text;
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = new V2TIMMessage();
        message.customData = data;
        message.description = description;
        message.extension = extension;
        return message;
    }

    /** 当前用户给 receiver 发单聊消息：消息进双方的会话，对方的未读数加一 */
    public void sendMessage(V2TIMMessage message, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        synchronized (this) {
            if (loginUser == null || receiver == null || receiver.isEmpty()) {
                post(() -> callback.onError(-1, "not logged in or no receiver"));
                return;
            }
            store(loginUser, receiver, message);
        }
        post(() -> callback.onSuccess(message));
    }

    /** 另一台设备上的 sender（如货主）发给 receiver 的单聊消息到了：同 sendMessage 入库；收的是当前用户时通知消息监听 */
    public void receive(String sender, String receiver, V2TIMMessage message) {
        boolean mine;
        synchronized (this) {
            store(sender, receiver, message);
            mine = receiver.equals(loginUser) && !sender.equals(loginUser);
        }
        if (mine) {
            post(() -> {
                for (V2TIMAdvancedMsgListener listener : messageManager.listeners) {
                    listener.onRecvNewMessage(message);
                }
            });
        }
    }

    private void store(String sender, String receiver, V2TIMMessage message) {
        message.sender = sender;
        touch(sender, receiver).messages.add(message);
        if (!receiver.equals(sender)) {
            V2TIMConversation other = touch(receiver, sender);
            other.messages.add(message);
            other.unreadCount++;
        }
    }

    /** 当前用户与 userID 的消息，从早到晚 */
    public void getC2CHistoryMessageList(String userID, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        synchronized (this) {
            V2TIMConversation conversation = find(loginUser, userID);
            if (conversation != null) {
                list.addAll(conversation.messages);
            }
        }
        post(() -> callback.onSuccess(list));
    }

    /** 当前用户读过了与 userID 的会话：未读数清零 */
    public synchronized void markC2CMessageAsRead(String userID) {
        V2TIMConversation conversation = find(loginUser, userID);
        if (conversation != null) {
            conversation.unreadCount = 0;
        }
    }

    /** 当前用户的会话，最近有消息的在前 */
    synchronized List<V2TIMConversation> conversations() {
        List<V2TIMConversation> list = new ArrayList<>();
        if (loginUser != null && store.containsKey(loginUser)) {
            list.addAll(store.get(loginUser).values());
        }
        Collections.reverse(list);
        return list;
    }

    private V2TIMConversation find(String owner, String peer) {
        Map<String, V2TIMConversation> conversations = store.get(owner);
        return conversations == null ? null : conversations.get(peer);
    }

    /** 取出（没有就新建）owner 与 peer 的会话，并把它挪到最后 */
    private V2TIMConversation touch(String owner, String peer) {
        LinkedHashMap<String, V2TIMConversation> conversations = store.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        V2TIMConversation conversation = conversations.remove(peer);
        if (conversation == null) {
            conversation = new V2TIMConversation(peer);
        }
        conversations.put(peer, conversation);
        return conversation;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
