/*
 * Holds two strings, num and remake, with getters but no setters and no constructor that takes
 * them.
 */
package com.zaldelor.steward.bean;

/**
 * 修改订单总额弹窗的结果
 */
public class NumUpdateBean {
    private String num;
    private String remake;

    public String getNum() {
        return num;
    }

    public String getRemake() {
        return remake;
    }
}
