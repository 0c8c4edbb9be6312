package com.zaldelor.steward.view;

/**
 * 取件页：两个标签页把各自的条数报给它
 */
public interface TakePartView {
    /** 未取件条数 */
    void updateNotTake(int msgCount);

    /** 未交件条数 */
    void updateNotGive(int msgCount);
}
