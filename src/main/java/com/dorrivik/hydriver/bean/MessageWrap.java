/*
 * Immutable holder for one message string; getInstance returns a new object on every call.
 */
package com.dorrivik.hydriver.bean;

public class MessageWrap {
    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
