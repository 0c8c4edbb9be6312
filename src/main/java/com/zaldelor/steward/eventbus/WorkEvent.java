/*
 * Data-free state-change ping on the default EventBus. postNoData always passes null and only
 * getMessage can be read, so subscribers must read the current state themselves.
 */
package com.zaldelor.steward.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 上班/休息状态变了（WOKE_STATE），各页按 SaveParamets.getIsRest() 刷新。
 */
public class WorkEvent {
    public enum Message {
        WOKE_STATE
    }

    private final Message message;
    private final Object data;

    private WorkEvent(Message message, Object data) {
        this.message = message;
        this.data = data;
    }

    public static void postNoData(Message message) {
        EventBus.getDefault().post(new WorkEvent(message, null));
    }

    public Message getMessage() {
        return message;
    }
}
