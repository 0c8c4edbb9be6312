/*
 * Payment response wrapper. The outer BaseBean carries httpCode and msg, and data is a nested
 * BalanceBean that holds the QR code URL, seq and payment status.
 */
package com.zaldelor.steward.bean;

/**
 * 订单扫码支付（下单、查询状态）的应答
 */
public class BalanceBean extends BaseBean {
    private BalanceBean data;
    private String codeUrl;
    private String seq;
    private int status; // 0 待支付，1 成功，-1 失败

    public BalanceBean getData() {
        return data;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }
}
