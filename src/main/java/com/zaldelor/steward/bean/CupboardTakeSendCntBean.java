/*
 * Pickup and send counts for a locker, both held as strings.
 */
package com.zaldelor.steward.bean;

/**
 * 智能柜：取件、送件数
 */
public class CupboardTakeSendCntBean extends BaseBean {
    private String takeCnt;
    private String sendCnt;

    public String getTakeCnt() {
        return takeCnt;
    }

    public String getSendCnt() {
        return sendCnt;
    }
}
