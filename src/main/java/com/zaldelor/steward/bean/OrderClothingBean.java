/*
 * Each entry of data is another OrderClothingBean. The outer object's own id, scanCode and
 * isStoreStatus are separate from the same fields on each entry.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 到店核对：订单内衣物列表（data 为同类条目）
 */
public class OrderClothingBean extends BaseBean {
    private List<OrderClothingBean> data;
    private int id;
    private String scanCode;
    private int isStoreStatus; // 0 未核对，1 已核对

    public List<OrderClothingBean> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getScanCode() {
        return scanCode;
    }

    public int getIsStoreStatus() {
        return isStoreStatus;
    }
}
