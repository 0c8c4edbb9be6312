/*
 * Data-free event for the default EventBus. Unlike the other events, its constructor is public, so
 * it can be built without being posted; postNoData builds and posts it in one step.
 */
package com.zaldelor.steward.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局事件：重新登录、刷新消息与单量。
 */
public class BatchEvent {
    public enum Message {
        againlogin, Msgcount, infoCnt
    }

    private final Message message;

    public BatchEvent(Message message) {
        this.message = message;
    }

    public static void postNoData(Message message) {
        EventBus.getDefault().post(new BatchEvent(message));
    }

    public Message getMessage() {
        return message;
    }
}
