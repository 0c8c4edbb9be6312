/*
 * One page of the order management list. The rows sit directly in list at the top level rather
 * than under a data wrapper, and each ListBean is one order row with customer, status and payment
 * text.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 订单管理列表的一页
 */
public class OrderQuiryTabeleBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一张订单
     */
    public static class ListBean {
        private int id;
        private String orderNo;
        private String headimgPath;
        private String userName;
        private String userPhone;
        private String statusText;
        /**
         * payStatus is an int code kept apart from the display text in payStatusText. payablePrice
         * is a String rather than a number, so it must be parsed before any arithmetic.
         */
        private int payStatus;
        private String payStatusText;
        private String payablePrice; // 应付（分）
        private long createTime;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getHeadimgPath() {
            return headimgPath;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getStatusText() {
            return statusText;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayStatusText() {
            return payStatusText;
        }

        public String getPayablePrice() {
            return payablePrice;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
