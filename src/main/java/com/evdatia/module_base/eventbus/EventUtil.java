/*
 * Wraps a key and an optional payload in a MessageEvent and posts it on the default EventBus.
 * BasePresenterFragment receives it on the main thread.
 */
package com.evdatia.module_base.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送事件；BasePresenterActivity / BasePresenterFragment 在 onMessageEvent 里收到。
 */
public class EventUtil {

    /**
     * Posts a key-only event, so getData on the receiving side returns null.
     */
    public static void post(String key) {
        post(key, null);
    }

    public static void post(String key, Object data) {
        EventBus.getDefault().post(new MessageEvent(key, data));
    }
}
