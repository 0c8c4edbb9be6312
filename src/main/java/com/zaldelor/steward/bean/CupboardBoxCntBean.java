/*
 * Empty-box counts for the transverse and vertical boxes, sent as strings; parse them before doing
 * any arithmetic.
 */
package com.zaldelor.steward.bean;

/**
 * 智能柜：空箱数
 */
public class CupboardBoxCntBean extends BaseBean {
    private String transverseCnt;
    private String verticalCnt;

    public String getTransverseCnt() {
        return transverseCnt;
    }

    public String getVerticalCnt() {
        return verticalCnt;
    }
}
