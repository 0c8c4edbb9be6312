/*
 * Immutable pair of an id and a display value for one filter choice; both fields are set once by
 * the constructor.
 */
package com.zaldelor.steward.bean;

/**
 * 订单管理的筛选项
 */
public class FltrationBean {
    private String id;
    private String value;

    public FltrationBean(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
