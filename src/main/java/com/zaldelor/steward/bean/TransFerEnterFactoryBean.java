/*
 * Models one page of transfer inbound or outbound records as a list of entries with read-only
 * getters. Each entry joins customer, store, product and count fields with a millisecond-style
 * long creation time. Nothing here sets the fields, so unset ints and longs read as 0 and strings
 * as null.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 中转入站、出站列表的一页
 */
public class TransFerEnterFactoryBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条记录
     */
    public static class ListBean {
        /**
         * bizNo and orderNo are both kept; the getters return them unchanged, with no fallback
         * from one to the other.
         */
        private String bizNo;
        private String orderNo;
        private String name;
        private String phone;
        /**
         * Snake-case name kept as is; its getter is getHeadimg_path, unlike the camel-case
         * headimgPath in WaitingOrderBean.
         */
        private String headimg_path;
        private String storeName;
        private String storeTel;
        private String productName;
        private int productType; // 2 为附件
        /**
         * productCnt and annexCnt are separate counters; both read as 0 when not set.
         */
        private int productCnt;
        private int annexCnt;
        private long createTime;

        public String getBizNo() {
            return bizNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadimg_path() {
            return headimg_path;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreTel() {
            return storeTel;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductType() {
            return productType;
        }

        public int getProductCnt() {
            return productCnt;
        }

        public int getAnnexCnt() {
            return annexCnt;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
