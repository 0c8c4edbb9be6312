/*
 * Name-and-id pair that is set only through the constructor.
 */
package com.zaldelor.steward.bean;

/**
 * 办理会员时的性别选项
 */
public class ClubCardBean {
    private String name;
    private String id;

    public ClubCardBean(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
