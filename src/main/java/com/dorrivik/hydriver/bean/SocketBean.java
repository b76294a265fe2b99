/*
 * Envelope pairing a command string with one DataBean payload object.
 */
package com.dorrivik.hydriver.bean;

public class SocketBean {

    public String command;
    public DataBean data;

}
