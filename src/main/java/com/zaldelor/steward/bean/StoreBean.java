/*
 * A store response and its entries share this class: the outer object holds the list in data, and
 * each entry has an id and a name.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 可选门店（应答的 data 为同类条目）
 */
public class StoreBean extends BaseBean {
    private List<StoreBean> data;
    private String id;
    private String name;
    private boolean check; // 客户端选中状态

    public List<StoreBean> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The only setter, so the selection flag is the only mutable state.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
