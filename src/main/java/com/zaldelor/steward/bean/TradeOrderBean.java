/*
 * The outer class has no fields and does not extend BaseBean, so it only groups ListBean. ListBean
 * is built directly through its constructor rather than filled by setters.
 */
package com.zaldelor.steward.bean;

/**
 * 订单的交易记录
 */
public class TradeOrderBean {
    /**
     * 一条交易
     */
    public static class ListBean {
        private String mark; // 交易说明，如“优惠券抵扣”
        private int amount; // 金额（分）

        /**
         * Stores both values as given; neither is checked, so a null mark or a negative amount is
         * kept.
         */
        public ListBean(String mark, int amount) {
            this.mark = mark;
            this.amount = amount;
        }

        public String getMark() {
            return mark;
        }

        public int getAmount() {
            return amount;
        }
    }
}
