/*
 * Event sent from child pages to the shop page over the default EventBus. Both factories post at
 * once. postNoData leaves the data null, so a subscriber must check getMessage before using
 * getData.
 */
package com.zaldelor.steward.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 下单商城：子页加购（ADD_COUNT、CHAGE_ADD_COUNT，数据为 ShoppingBean）、地址列表更新（UPDATE_ADDRESS，数据为地址列表）、下单完成关闭页面（FINISH）。
 */
public class ShoppEvent {
    public enum Message {
        ADD_COUNT, CHAGE_ADD_COUNT, UPDATE_ADDRESS, FINISH
    }

    private final Message message;
    private final Object data;

    private ShoppEvent(Message message, Object data) {
        this.message = message;
        this.data = data;
    }

    public static void postNoData(Message message) {
        EventBus.getDefault().post(new ShoppEvent(message, null));
    }

    public static void postHasData(Message message, Object data) {
        EventBus.getDefault().post(new ShoppEvent(message, data));
    }

    public Message getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
