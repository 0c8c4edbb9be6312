/*
 * Immutable payload for the default EventBus. Its constructor is private, so postHasData is the
 * only way to build one. Subscribers switch on getMessage and read getData as the type that the
 * message implies.
 */
package com.zaldelor.steward.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加衣物：父页告诉各子页取消选择（unselect，数据为是否已选衣物 boolean）。
 */
public class AddClothingEvent {
    public enum Message {
        unselect
    }

    private final Message message;
    private final Object data;

    private AddClothingEvent(Message message, Object data) {
        this.message = message;
        this.data = data;
    }

    public static void postHasData(Message message, Object data) {
        EventBus.getDefault().post(new AddClothingEvent(message, data));
    }

    public Message getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
