/*
 * Holds one page of pickup and delivery orders: a total count and the order list. A search
 * response wraps the page in data, so callers unwrap getData() first. Each order carries status
 * and payment details, pickup and delivery contacts, addresses, coordinates and time windows, plus
 * store details. Coordinates, dates and times are kept as raw strings, and business is JSON text
 * that callers must parse separately. btnFlag is the only field that can change after loading.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 取送件订单的一页（搜索时 data 为同类对象）
 */
public class TakeSendPieceBean extends BaseBean {
    private TakeSendPieceBean data;
    /**
     * Stored apart from list, so total and list.size() can differ.
     */
    private int total;
    private List<ListBean> list;

    public TakeSendPieceBean getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一张取送件订单
     */
    public static class ListBean {
        private int id;
        private String orderNo;
        private String headimgPath;
        private int statusVal;
        private String statusText;
        private int payStatus; // 1 已支付
        private String payStatusText;
        /**
         * Boxed and may be null, so check it before unboxing.
         */
        private Integer paymentPrice;
        private String business; // JSON 数组文字，条目见 WashBean
        private String remark;
        /**
         * Kept as a long; this class does no conversion on it.
         */
        private long receivedTime;
        private int takeMode; // 1 自取
        private String takeName;
        private String takePhone;
        private String takeAddress;
        /**
         * Coordinates are strings, so parse them before numeric use, and expect a parse failure on
         * empty or missing values.
         */
        private String takeLng;
        private String takeLat;
        /**
         * Date, start time and end time are separate strings; callers join them for display.
         */
        private String takeDate;
        private String takeTimeStart;
        private String takeTimeEnd;
        private String sendName;
        private String sendPhone;
        private String sendAddress;
        private String sendLng;
        private String sendLat;
        private String sendDate;
        private String sendTimeStart;
        private String sendTimeEnd;
        private String storeName;
        private String storeRegionalDesc;
        private String storeAddrDesc;
        private int btnFlag; // 客户端：条目按钮的动作

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getHeadimgPath() {
            return headimgPath;
        }

        public int getStatusVal() {
            return statusVal;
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

        public Integer getPaymentPrice() {
            return paymentPrice;
        }

        public String getBusiness() {
            return business;
        }

        public String getRemark() {
            return remark;
        }

        public long getReceivedTime() {
            return receivedTime;
        }

        public int getTakeMode() {
            return takeMode;
        }

        public String getTakeName() {
            return takeName;
        }

        public String getTakePhone() {
            return takePhone;
        }

        public String getTakeAddress() {
            return takeAddress;
        }

        public String getTakeLng() {
            return takeLng;
        }

        public String getTakeLat() {
            return takeLat;
        }

        public String getTakeDate() {
            return takeDate;
        }

        public String getTakeTimeStart() {
            return takeTimeStart;
        }

        public String getTakeTimeEnd() {
            return takeTimeEnd;
        }

        public String getSendName() {
            return sendName;
        }

        public String getSendPhone() {
            return sendPhone;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public String getSendLng() {
            return sendLng;
        }

        public String getSendLat() {
            return sendLat;
        }

        public String getSendDate() {
            return sendDate;
        }

        public String getSendTimeStart() {
            return sendTimeStart;
        }

        public String getSendTimeEnd() {
            return sendTimeEnd;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreRegionalDesc() {
            return storeRegionalDesc;
        }

        public String getStoreAddrDesc() {
            return storeAddrDesc;
        }

        public int getBtnFlag() {
            return btnFlag;
        }

        /**
         * The only setter; every other field is filled from outside this class.
         */
        public void setBtnFlag(int btnFlag) {
            this.btnFlag = btnFlag;
        }
    }
}
