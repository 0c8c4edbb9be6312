/*
 * Holds four int counters read through getters; any counter that is not filled stays 0 rather than
 * null, so a missing count and a real zero look the same.
 */
package com.zaldelor.steward.bean;

/**
 * 扫码统计
 */
public class LogisticsSacnCountBean extends BaseBean {
    private int batchCnt;
    private int orderCnt;
    private int proCnt;
    private int annexCnt;

    public int getBatchCnt() {
        return batchCnt;
    }

    public int getOrderCnt() {
        return orderCnt;
    }

    public int getProCnt() {
        return proCnt;
    }

    public int getAnnexCnt() {
        return annexCnt;
    }
}
