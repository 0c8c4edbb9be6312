/*
 * One order that can be returned to a smart locker. It carries sender details, the business lines
 * as JSON text, the paid amount and the payment status text.
 */
package com.zaldelor.steward.bean;

/**
 * 智能柜：可回柜的订单
 */
public class CupboardBackOrderBean {
    private String orderNo;
    private String headimgPath;
    private String sendName;
    private String sendPhone;
    private String sendAddress;
    private String sendCupboardName;
    private String business; // JSON 数组文字，条目见 StringBean
    /**
     * Boxed Integer, so it may be null; unboxing null throws NullPointerException.
     */
    private Integer paidPrice;
    private String payStatusText;
    private long statusTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getHeadimgPath() {
        return headimgPath;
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

    public String getSendCupboardName() {
        return sendCupboardName;
    }

    public String getBusiness() {
        return business;
    }

    public Integer getPaidPrice() {
        return paidPrice;
    }

    public String getPayStatusText() {
        return payStatusText;
    }

    public long getStatusTime() {
        return statusTime;
    }
}
