/*
 * Carries earnings totals plus two lists of named, typed entries. The totals are Integer, so each
 * may be null rather than 0, and both lists reuse the same entry type.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 今日（本月）收益
 */
public class TodayEarningBean extends BaseBean {
    /**
     * Wrapper Integer, so a missing total reads as null; callers that unbox it must check first.
     */
    private Integer total;
    private Integer income;
    private Integer other;
    /**
     * Shares IncomeListBean with otherList, so one item layout can render either list.
     */
    private List<IncomeListBean> incomeList;
    private List<IncomeListBean> otherList;

    public Integer getTotal() {
        return total;
    }

    public Integer getIncome() {
        return income;
    }

    public Integer getOther() {
        return other;
    }

    public List<IncomeListBean> getIncomeList() {
        return incomeList;
    }

    public List<IncomeListBean> getOtherList() {
        return otherList;
    }

    /**
     * 一类收益
     */
    public static class IncomeListBean {
        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
