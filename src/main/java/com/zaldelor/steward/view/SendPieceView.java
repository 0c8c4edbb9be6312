package com.zaldelor.steward.view;

/**
 * 送件页：两个标签页把各自的条数报给它
 */
public interface SendPieceView {
    /** 未取件条数 */
    void updateNotTake(int msgCount);

    /** 未送件条数 */
    void updateNotSend(int msgCount);
}
