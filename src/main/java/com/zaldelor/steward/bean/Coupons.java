/*
 * Self-nested response: the outer object carries status. Each element of data is one coupon with
 * its amounts, validity window and a client-side check flag.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 订单可用的优惠券（应答的 data 为同类条目）
 */
public class Coupons extends BaseBean {
    private List<Coupons> data;
    private String id;
    private String name;
    private String couponRuleName;
    /**
     * Boxed, so it may be null; unboxing a null value throws NullPointerException.
     */
    private Integer amount; // 面额（分）
    public Integer fullAmount; // 满额条件（分），0 为无限制
    private long timeStart;
    private long timeEnd;
    private int enableUse; // 1 可用
    private boolean check; // 客户端选中状态

    public List<Coupons> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCouponRuleName() {
        return couponRuleName;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getFullAmount() {
        return fullAmount;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Turns the raw flag into a boolean: 1 gives true, and 0 or any other value gives false.
     */
    public boolean getEnableUse() {
        return enableUse == 1;
    }

    /**
     * Takes the raw int, unlike the boolean getter.
     */
    public void setEnableUse(int enableUse) {
        this.enableUse = enableUse;
    }
}
