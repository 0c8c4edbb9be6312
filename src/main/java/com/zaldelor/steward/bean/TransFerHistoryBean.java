/*
 * Models one page of transfer history: a list of entries plus a data field of the same class, so a
 * page can sit either at top level or one level down. Each entry holds a long createTime but a
 * string updateTime, so the two times need different handling before display.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 中转历史的一页
 */
public class TransFerHistoryBean extends BaseBean {
    /**
     * Same type as the enclosing class, so getData().getList() reaches a nested page; it is null
     * when no nested object is set.
     */
    private TransFerHistoryBean data;
    private List<ListBean> list;

    public TransFerHistoryBean getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条记录
     */
    public static class ListBean {
        private String bizNo;
        private String orderNo;
        private String name;
        private String phone;
        private String headimg_path;
        /**
         * Status arrives as ready-made text here, not as a code to map.
         */
        private String statusText;
        private String storeName;
        private String transferName;
        private String productName;
        private int productType; // 2 为附件
        private long createTime;
        /**
         * A string, unlike createTime; callers must parse it to a number before formatting, and it
         * may be null.
         */
        private String updateTime; // 毫秒时间戳文字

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

        public String getStatusText() {
            return statusText;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getTransferName() {
            return transferName;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductType() {
            return productType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
