/*
 * Payment event posted on the default EventBus. postNoData sends null data and postHasData sends a
 * payload. Only getMessage is exposed, so the data given to postHasData cannot be read through
 * this class.
 */
package com.zaldelor.steward.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果：PAY_SUCCEED 支付成功，PAY_FINISG 收款页关闭、订单已付（数据为 OrderInfoBean）。
 */
public class PayEvent {
    public enum Message {
        PAY_SUCCEED, PAY_FINISG
    }

    private final Message message;
    private final Object data;

    private PayEvent(Message message, Object data) {
        this.message = message;
        this.data = data;
    }

    public static void postNoData(Message message) {
        EventBus.getDefault().post(new PayEvent(message, null));
    }

    public static void postHasData(Message message, Object data) {
        EventBus.getDefault().post(new PayEvent(message, data));
    }

    public Message getMessage() {
        return message;
    }
}
