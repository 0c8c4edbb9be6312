/*
 * Immutable event that carries a message and data. postHasData, its only factory, builds it and
 * posts it on the default EventBus, so every AppEvent subscriber on that bus receives each update.
 */
package com.zaldelor.steward.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加衣物：子页选中一项后交给父页（update，数据为 AddClothingItem）。
 */
public class AppEvent {
    public enum Message {
        update
    }

    private final Message message;
    private final Object data;

    private AppEvent(Message message, Object data) {
        this.message = message;
        this.data = data;
    }

    public static void postHasData(Message message, Object data) {
        EventBus.getDefault().post(new AppEvent(message, data));
    }

    public Message getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
