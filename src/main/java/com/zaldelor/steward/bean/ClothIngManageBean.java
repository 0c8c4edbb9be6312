/*
 * One page of the clothing management list: BaseBean status plus list. Each ListBean is a garment
 * with its order number, product name, barcode, shelf number and transfer fields.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 衣物管理列表的一页
 */
public class ClothIngManageBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一件衣物
     */
    public static class ListBean {
        private String orderNo;
        private String productName;
        private String scanCode;
        private String storeShelfNo;
        private String tranNum;
        private String tranTypeName;
        private String tranTypeText;
        private int type;

        public String getOrderNo() {
            return orderNo;
        }

        public String getProductName() {
            return productName;
        }

        public String getScanCode() {
            return scanCode;
        }

        public String getStoreShelfNo() {
            return storeShelfNo;
        }

        public String getTranNum() {
            return tranNum;
        }

        public String getTranTypeName() {
            return tranTypeName;
        }

        public String getTranTypeText() {
            return tranTypeText;
        }

        public int getType() {
            return type;
        }
    }
}
