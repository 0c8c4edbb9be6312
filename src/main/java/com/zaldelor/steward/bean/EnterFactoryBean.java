/*
 * Paged logistics list used for factory inbound, outbound and history. The outer object carries
 * status and data, and data.list holds the rows. Each ListBean describes a bag, an order or a
 * garment with its store, factory, counts and stage times; type 2 marks an annex.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 物流入厂、出厂及历史列表的一页
 */
public class EnterFactoryBean extends BaseBean {
    /**
     * The payload is the same type, so the rows sit at getData().getList() rather than on the
     * outer object.
     */
    private EnterFactoryBean data;
    private List<ListBean> list;

    public EnterFactoryBean getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条袋、订单或衣物
     */
    public static class ListBean {
        private int type; // 2 为附件
        private String code;
        private String orderNo;
        private String storeName;
        private String storeTel;
        private String factoryName;
        private String productName;
        private String scanCode;
        private int productCnt;
        private int annexCnt;
        /**
         * Each time field is a raw long. Because the fields are primitive, a value missing from
         * the JSON arrives as 0 rather than null.
         */
        private long createTime;
        private long takeTime;
        private long reachTime;
        private long logisticsWorkTime;
        private long factoryWorkTime;
        private long storeWorkTime;
        private long statusCreateTime;

        public int getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreTel() {
            return storeTel;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getProductName() {
            return productName;
        }

        public String getScanCode() {
            return scanCode;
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

        public long getTakeTime() {
            return takeTime;
        }

        public long getReachTime() {
            return reachTime;
        }

        public long getLogisticsWorkTime() {
            return logisticsWorkTime;
        }

        public long getFactoryWorkTime() {
            return factoryWorkTime;
        }

        public long getStoreWorkTime() {
            return storeWorkTime;
        }

        public long getStatusCreateTime() {
            return statusCreateTime;
        }
    }
}
