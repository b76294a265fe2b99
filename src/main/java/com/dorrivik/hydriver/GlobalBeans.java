/*
 * Holds one lazily created, process-wide instance that owns a single EventCenter; getSelf is
 * synchronized, so concurrent first calls still create only one.
 */
package com.dorrivik.hydriver;

import com.dorrivik.hydriver.biz.EventCenter;

/**
 * 全局对象
 */
public class GlobalBeans {

    private static GlobalBeans self;

    private final EventCenter eventCenter = new EventCenter();

    public static synchronized GlobalBeans getSelf() {
        if (self == null) {
            self = new GlobalBeans();
        }
        return self;
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }
}
