/*
 * Garments at the store: BaseBean status plus data. Each entry gives a garment's barcode, product
 * name and order number.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 到店衣物列表
 */
public class ClothingShopBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一件衣物
     */
    public static class DataBean {
        private String scanCode;
        private String productName;
        private String orderNo;

        public String getScanCode() {
            return scanCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
