/*
 * Holds one wash item name, the entry shape inside an order's business text.
 */
package com.zaldelor.steward.bean;

/**
 * 订单中的洗护项目
 */
public class WashBean {
    private String name;

    public String getName() {
        return name;
    }
}
