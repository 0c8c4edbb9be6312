/*
 * Holds one selectable pickup or delivery slot as a single display string.
 */
package com.zaldelor.steward.bean;

/**
 * 可选的取送时间段
 */
public class ServiceTimeListBean {
    private String time;

    public String getTime() {
        return time;
    }
}
