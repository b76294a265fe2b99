package com.dorrivik.hydriver.bean;

public class SendmessageBean {
    /**
     * Both to and userId name a receiver, so a sender fills whichever one the target expects.
     */
    public String to;//接收用户id（接收用户id 和 接收用户ids 保存一个即可
    public String cateId;
    public String from;
    public String fromUserId;
    public String userId;//接收用户id
    public String content;//消息内容
    public String msgType;//消息类型1文本 2图片 3系统消息
    public String extras;//消息状态
    public String fileUrl;//发送文件（如图片，视频文件）
    /**
     * A primitive long, so it defaults to 0 and can never be null, unlike the String fields.
     * terminalId behaves the same.
     */
    public long serviceId;
    public String type;
    public String trid;
    /**
     * Coordinates are text, so format them before setting and parse them before any math.
     */
    public String lat;//纬度
    public String lng;//经度
    public String pageNo;
    public String scity;
    public String sprovince;
    public long terminalId;
}
