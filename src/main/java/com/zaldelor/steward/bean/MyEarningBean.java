/*
 * Earnings reply whose data field holds a nested MyEarningBean, so the same getters work on both
 * the outer and the inner object. The balance and both income totals are Integers and may be null,
 * while minExtractMoney is an int that defaults to 0.
 */
package com.zaldelor.steward.bean;

/**
 * 我的收益
 */
public class MyEarningBean extends BaseBean {
    private MyEarningBean data;
    private Integer balance;
    private Integer toDayIncome;
    private Integer monthIncome;
    private int minExtractMoney;

    public MyEarningBean getData() {
        return data;
    }

    public Integer getBalance() {
        return balance;
    }

    public Integer getToDayIncome() {
        return toDayIncome;
    }

    public Integer getMonthIncome() {
        return monthIncome;
    }

    public int getMinExtractMoney() {
        return minExtractMoney;
    }
}
