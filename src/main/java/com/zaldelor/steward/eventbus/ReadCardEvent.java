/*
 * Card-reader event for the default EventBus. The constructor is private, so postNoData (data
 * null) and postHasData are the only ways to send one. Subscribers branch on getMessage and read
 * the payload map from getData.
 */
package com.zaldelor.steward.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 读卡结果：READCARD 读到卡（数据为 HashMap，param1 为卡密，param2 为十六进制卡号），NOSUPPORT 设备不能读卡。
 */
public class ReadCardEvent {
    public enum Message {
        READCARD, NOSUPPORT
    }

    private final Message message;
    private final Object data;

    private ReadCardEvent(Message message, Object data) {
        this.message = message;
        this.data = data;
    }

    public static void postNoData(Message message) {
        EventBus.getDefault().post(new ReadCardEvent(message, null));
    }

    public static void postHasData(Message message, Object data) {
        EventBus.getDefault().post(new ReadCardEvent(message, data));
    }

    public Message getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
