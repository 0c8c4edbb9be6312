package com.zaldelor.steward.bean;

/**
 * 会员分组
 */
public class VipGroupBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
