/*
 * One locker box available to send for washing, identified only by its id.
 */
package com.zaldelor.steward.bean;

/**
 * 智能柜：可送洗的箱
 */
public class CupboardSendBean {
    private int id;

    public int getId() {
        return id;
    }
}
