package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * Small replacement for the chat UI's CustomMapMessageBean (not served here): the content of a
 * location message (place name, address, coordinates), sent as JSON in a custom message.
 */
public class CustomMapMessageBean {
    private String title;
    private String address;
    private String lat;
    private String lng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
