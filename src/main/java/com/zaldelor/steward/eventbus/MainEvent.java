/*
 * Post-only event that postHasData sends on the default EventBus. The class has no getters, so
 * subscribers cannot read its message or data through this class.
 */
package com.zaldelor.steward.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 收款页未付款就离开时，释放捆绑的订单（UN_BUNDLE，数据为订单 id）。
 */
public class MainEvent {
    public enum Message {
        UN_BUNDLE
    }

    private final Message message;
    private final Object data;

    private MainEvent(Message message, Object data) {
        this.message = message;
        this.data = data;
    }

    public static void postHasData(Message message, Object data) {
        EventBus.getDefault().post(new MainEvent(message, data));
    }
}
