/*
 * Self-nested response: the outer object carries httpCode and msg. Each element of data is one
 * garment with its id, scanCode and check status.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 到店核对：袋内衣物列表（data 为同类条目）
 */
public class BatchClothingBean extends BaseBean {
    private List<BatchClothingBean> data;
    private int id;
    private String scanCode;
    private int storeStatus; // 0 未核对，1 已核对
    /**
     * Display wording for storeStatus, as sent by the server.
     */
    private String storeStatusText;

    public List<BatchClothingBean> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getScanCode() {
        return scanCode;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public String getStoreStatusText() {
        return storeStatusText;
    }
}
