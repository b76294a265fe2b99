package com.dorrivik.hydriver.bean;

import java.util.List;

public class DataBean {

    /**
     * Kept as text, so compare it with "1".equals rather than as a number.
     */
    public String chatType;//1=点对点单聊，2=群聊

    public String totalPage;
    public String totalCount;
    public String chatDate;
    public String id;//id
    public String fromId;//发送用户id
    /**
     * Receivers may arrive in toId or in to, so a reader has to check both.
     */
    public String toId;//接收用户ids（群聊时，多个用户id，逗号分隔）
    public String to;//接收用户id（接收用户id 和 接收用户ids 保存一个即可）
    public String content;//发送内容
    public String extras;//发送状态
    public String msgType;//消息类型：1文本2图片3系统消息
    public String selfAvatar;//发送用户头像
    /**
     * Same meaning as fromId, so one message can fill either field.
     */
    public String from;//发送用户id
    public String createTime;//发送 时间戳
    public String unreadCount;//未读消息数量
    /**
     * Null when the payload has no dataList key; check it before iterating.
     */
    public List<DataListBean> dataList;
}
