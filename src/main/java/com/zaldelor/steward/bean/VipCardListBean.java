/*
 * Holds one card level; getPickerViewText exposes the name as picker text.
 */
package com.zaldelor.steward.bean;

/**
 * 会员卡等级
 */
public class VipCardListBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getPickerViewText() {
        return name;
    }
}
