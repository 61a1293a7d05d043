package com.evdatia.module_base.eventbus;

/**
 * 事件：一个名字（key）和可选的数据。
 * Screens test an event with event.equals("pay_suc"), so equals compares the key with a String.
 */
public class MessageEvent {

    private final String key;
    private final Object data;

    public MessageEvent(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof String) {
            return key.equals(o);
        }
        return o instanceof MessageEvent && key.equals(((MessageEvent) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
