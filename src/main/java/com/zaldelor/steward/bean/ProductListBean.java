/*
 * Describes one item of an order, with server-filled details and flags. Two fields change on the
 * client: bindCode through setBindCode and the check selection flag through setCheck. No other
 * field changes after the object is built.
 */
package com.zaldelor.steward.bean;

/**
 * 订单中的一件衣物
 */
public class ProductListBean {
    private int id;
    private String productName;
    private String scanCode;
    private String bindCode;
    private String bindAliasCode;
    private int count; // 数量（百分制）
    /**
     * discount, serviceAmt and subtotal are boxed Integers that can be null, while count and
     * tranNum are ints that default to 0.
     */
    private Integer discount;
    private Integer serviceAmt;
    private Integer subtotal;
    /**
     * Stored as a String, unlike subtotal, so it must be parsed before any arithmetic.
     */
    private String saleAmt; // 售价（分）
    private String statusText;
    private String hasRefundText;
    private String storeShelfNo;
    private int tranNum;
    private String tranTypeName;
    private String tranTypeText;
    private int type; // 1 为衣物
    /**
     * These flags default to false when they are not filled.
     */
    private boolean enableBindCode;
    private boolean enableSign;
    private boolean enableRefund;
    private boolean enableStockRework;
    private boolean check; // 客户端选中状态

    public int getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getScanCode() {
        return scanCode;
    }

    public String getBindCode() {
        return bindCode;
    }

    /**
     * Replaces the bound code locally and leaves bindAliasCode as it was, so the two can disagree
     * after this call.
     */
    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public String getBindAliasCode() {
        return bindAliasCode;
    }

    public int getCount() {
        return count;
    }

    public Integer getDiscount() {
        return discount;
    }

    public Integer getServiceAmt() {
        return serviceAmt;
    }

    public Integer getSubtotal() {
        return subtotal;
    }

    public String getSaleAmt() {
        return saleAmt;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getHasRefundText() {
        return hasRefundText;
    }

    public String getStoreShelfNo() {
        return storeShelfNo;
    }

    public int getTranNum() {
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

    public boolean isEnableBindCode() {
        return enableBindCode;
    }

    public boolean isEnableSign() {
        return enableSign;
    }

    public boolean isEnableRefund() {
        return enableRefund;
    }

    public boolean isEnableStockRework() {
        return enableStockRework;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Only changes the local selection flag; nothing else in the object reacts to it.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
