/*
 * Response wrapper whose data holds one bag's numeric id and its code.
 */
package com.zaldelor.steward.bean;

/**
 * 到店：按袋号查询的应答
 */
public class BatchToShopBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 袋
     */
    public static class DataBean {
        private int id;
        private String code;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }
    }
}
