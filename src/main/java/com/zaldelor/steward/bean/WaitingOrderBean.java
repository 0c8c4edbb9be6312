/*
 * Models a page of orders: a total, a list of orders and a data field of the same class, so the
 * page may sit at top level or one level down. Each order carries status text, payment state, a
 * nullable payable price, a business field holding JSON array text, three long timestamps, and
 * parallel take and send groups. Each group has a name, phone, address, coordinates as strings, a
 * date and a start and end time. Store fields close each order; all values are exposed through
 * getters only.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 待接单、取送件、历史订单的一页（data 为同类对象）
 */
public class WaitingOrderBean extends BaseBean {
    /**
     * Same type as the enclosing class; getData().getList() reaches a nested page, and data is
     * null when none is set.
     */
    private WaitingOrderBean data;
    /**
     * Primitive int, so it reads as 0 when not set rather than null.
     */
    private int total;
    private List<ListBean> list;

    public WaitingOrderBean getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一张订单
     */
    public static class ListBean {
        private String id;
        private String orderNo;
        private String headimgPath;
        private String statusText;
        /**
         * Primitive boolean, so a missing value reads as false; payStatusText holds the matching
         * display text separately.
         */
        private boolean payStatus; // true 已支付
        private String payStatusText;
        /**
         * Integer, so an unknown price is null; unboxing it without a check throws.
         */
        private Integer payablePrice;
        private String business; // JSON 数组文字，条目见 WashBean
        private String userRemark;
        /**
         * createTime, statusTime and receivedTime are longs that read as 0 when not set, so a 0
         * should be treated as "no time".
         */
        private long createTime;
        private long statusTime;
        private long receivedTime;
        /**
         * Start of the pickup group; the send group from sendName on mirrors it field for field.
         */
        private String takeName;
        private String takePhone;
        private String takeAddress;
        /**
         * Longitude and latitude are kept as strings, so they must be parsed before use as numbers
         * and may be null.
         */
        private String takeLng;
        private String takeLat;
        /**
         * Date, start and end are separate strings; no combined time is built here.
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
        /**
         * Store name, region and address description are plain text, ready for display without a
         * lookup.
         */
        private String storeName;
        private String storeRegionalDesc;
        private String storeAddrDesc;

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getHeadimgPath() {
            return headimgPath;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getPayStatusText() {
            return payStatusText;
        }

        public Integer getPayablePrice() {
            return payablePrice;
        }

        /**
         * Returns the raw JSON text unparsed; each call hands back the same string, not a list.
         */
        public String getBusiness() {
            return business;
        }

        public String getUserRemark() {
            return userRemark;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getStatusTime() {
            return statusTime;
        }

        public long getReceivedTime() {
            return receivedTime;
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

        /**
         * Returns the primitive flag, so it never yields null; false covers both unpaid and unset.
         */
        public boolean getPayStatus() {
            return payStatus;
        }
    }
}
