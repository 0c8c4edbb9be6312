/*
 * Open-box result carrying the door code of the box that was opened.
 */
package com.zaldelor.steward.bean;

/**
 * 智能柜：开箱结果
 */
public class CupboardOpenBean extends BaseBean {
    private String cupboardDoorCode;

    public String getCupboardDoorCode() {
        return cupboardDoorCode;
    }
}
