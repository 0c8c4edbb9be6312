package com.zaldelor.steward.eventbus;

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

    public Message getMessage() {
        return message;
    }
}
