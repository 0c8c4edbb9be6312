/*
 * Holds seven int order counters for the home page. Each reads as 0 unless set, so a missing count
 * shows as zero rather than null.
 */
package com.zaldelor.steward.bean;

/**
 * 首页各类订单数
 */
public class ValetCountBean extends BaseBean {
    private int pushCnt;
    private int waitCnt;
    private int takeReceiveCnt;
    private int takeReceivedCnt;
    private int sendReceiveCnt;
    private int sendReceivedCnt;
    private int cupTakeCnt;

    public int getPushCnt() {
        return pushCnt;
    }

    public int getWaitCnt() {
        return waitCnt;
    }

    public int getTakeReceiveCnt() {
        return takeReceiveCnt;
    }

    public int getTakeReceivedCnt() {
        return takeReceivedCnt;
    }

    public int getSendReceiveCnt() {
        return sendReceiveCnt;
    }

    public int getSendReceivedCnt() {
        return sendReceivedCnt;
    }

    public int getCupTakeCnt() {
        return cupTakeCnt;
    }
}
