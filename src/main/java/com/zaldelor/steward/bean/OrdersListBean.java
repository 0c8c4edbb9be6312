/*
 * Order search result nested three levels deep: the reply holds pageInfo, pageInfo holds list, and
 * the entries of list are the order rows. Each level is a reference that can be null, so check it
 * before going down to the next one.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 取衣：订单查询结果
 */
public class OrdersListBean extends BaseBean {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    /**
     * 分页
     */
    public static class PageInfoBean {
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
            /**
             * productCnt and payStatus are ints that default to 0, and createTime is a long.
             * payablePrice is a String amount that has to be parsed before any arithmetic.
             */
            private int productCnt;
            private long createTime;
            private String payablePrice; // 应付（分）
            private int payStatus;
            private String payStatusText;
            /**
             * statusText and payStatusText are display text, separate from the int payStatus code.
             */
            private String statusText;

            public int getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getProductCnt() {
                return productCnt;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getPayablePrice() {
                return payablePrice;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public String getPayStatusText() {
                return payStatusText;
            }

            public String getStatusText() {
                return statusText;
            }
        }
    }
}
