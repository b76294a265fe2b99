/*
 * Handles start commands on the JPush common service and acts only on intents carrying the
 * message-received action. It parses the message extra with Gson and forwards the result to
 * EventBus only when a type is present. Every other intent is ignored.
 */
package com.dorrivik.hydriver.service;

import android.content.Intent;

import com.dorrivik.hydriver.bean.SendmessageBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送的服务。推送来的自定义消息（action 与 extra 同 JPushInterface 的 ACTION_MESSAGE_RECEIVED /
 * EXTRA_MESSAGE）内容是 SendmessageBean 的 JSON（type 如 刷新订单、订单关闭、情况属实、同意报价），
 * 原样发到 EventBus，交给订阅它的页面。
 */
public class PushService extends JCommonService {

    /**
     * These must match JPush's action and extra names exactly, since the check is a plain string
     * equality.
     */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Gson returns null for a null extra, and that case is dropped below; malformed JSON
            // throws out of this method.
            SendmessageBean bean = new Gson().fromJson(intent.getStringExtra(EXTRA_MESSAGE), SendmessageBean.class);
            // 没有 type 的消息没有页面要
            if (bean != null && bean.type != null) {
                EventBus.getDefault().post(bean);
            }
        }
        // START_NOT_STICKY means the system will not recreate this service just to redeliver
        // nothing.
        return START_NOT_STICKY;
    }
}
