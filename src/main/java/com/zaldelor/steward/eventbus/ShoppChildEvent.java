/*
 * Event sent to the price child pages over the default EventBus. postHasData carries the item and
 * postNoData sends null data. Only getMessage is exposed, so a subscriber can tell which message
 * arrived but cannot read the item through this class.
 */
package com.zaldelor.steward.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 下单商城：通知价目子页刷新数量（ADD_COUNT、SUBTRACT_COUNT，数据为该商品）或全部清零（CLEAR_ALL）。
 */
public class ShoppChildEvent {
    public enum Message {
        ADD_COUNT, SUBTRACT_COUNT, CLEAR_ALL
    }

    private final Message message;
    private final Object data;

    private ShoppChildEvent(Message message, Object data) {
        this.message = message;
        this.data = data;
    }

    public static void postNoData(Message message) {
        EventBus.getDefault().post(new ShoppChildEvent(message, null));
    }

    public static void postHasData(Message message, Object data) {
        EventBus.getDefault().post(new ShoppChildEvent(message, data));
    }

    public Message getMessage() {
        return message;
    }
}
