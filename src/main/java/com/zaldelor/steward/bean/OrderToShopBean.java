/*
 * Reply to a lookup by order number: data holds the order's int id and its number string. data
 * defaults to null until it is filled, so check it before reading the id.
 */
package com.zaldelor.steward.bean;

/**
 * 到店：按订单号查询的应答
 */
public class OrderToShopBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 订单
     */
    public static class DataBean {
        private int orderId;
        private String orderNo;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
