/*
 * Holds the result of starting a top-up scan payment: a trade sequence, a code URL and an int
 * status.
 */
package com.zaldelor.steward.bean;

/**
 * 充值扫码支付
 */
public class TopUpPayBean extends BaseBean {
    private String tradeSeq;
    private String codeUrl;
    private int status;

    public String getTradeSeq() {
        return tradeSeq;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public int getStatus() {
        return status;
    }
}
