/*
 * The outer class has no fields of its own and only holds the nested ListBean, which is one income
 * or expense row.
 */
package com.zaldelor.steward.bean;

/**
 * 收支明细的一页
 */
public class IncomeDetailbBean {
    /**
     * 一条收支
     */
    public static class ListBean {
        private String orderNo;
        private String seq;
        private String tradeTypeText;
        /**
         * Income and expenditure are boxed Integers, so either can be null and must be checked
         * before it is unboxed to an int.
         */
        private Integer income;
        private Integer expenditure;
        private long createTime;

        public String getOrderNo() {
            return orderNo;
        }

        public String getSeq() {
            return seq;
        }

        public String getTradeTypeText() {
            return tradeTypeText;
        }

        public Integer getIncome() {
            return income;
        }

        public Integer getExpenditure() {
            return expenditure;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
