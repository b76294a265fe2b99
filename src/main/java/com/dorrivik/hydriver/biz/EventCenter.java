/*
 * Keeps a list of listeners for each event type and delivers each sent event to the listeners of
 * its type. Registration and removal hold this object's lock. sendEvent copies the list under the
 * same lock and calls the listeners outside it, on the main thread. A listener must register
 * separately for each type it wants, and unregister to stop receiving.
 */
package com.dorrivik.hydriver.biz;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内事件中心：登录、退出登录
 */
public class EventCenter {

    public enum EventType {
        EVT_LOGIN, EVT_LOGOUT
    }

    public interface EventListener {
        void onEvent(HcbEvent event);
    }

    public static class HcbEvent {
        public EventType type;
        public Object data;

        public HcbEvent(EventType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * Maps each type to its listeners in registration order, which is also the call order; guarded
     * by this object's lock.
     */
    private final Map<EventType, List<EventListener>> listeners = new HashMap<>();

    public synchronized void registEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // Registering the same listener twice for one type keeps a single entry, so it is called
        // once per event.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregistEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            // Removing a listener or type that was never registered does nothing.
            list.remove(listener);
        }
    }

    /**
     * Delivers on the main thread, to a copy of the listeners so that one may unregister itself.
     */
    public void sendEvent(EventType type, Object data) {
        final HcbEvent event = new HcbEvent(type, data);
        final List<EventListener> copy;
        synchronized (this) {
            List<EventListener> list = listeners.get(type);
            copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        Runnable deliver = () -> {
            for (EventListener listener : copy) {
                listener.onEvent(event);
            }
        };
        // On the main thread, listeners run before sendEvent returns. From another thread they run
        // later, after the post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }
}
