/*
 * Holds one recharge package from the server: the amount charged and which gifts apply. Each gift
 * has an on/off flag paired with its value: gift amount, points or card name. There are only
 * getters, so no shown code changes a package after it is filled.
 */
package com.zaldelor.steward.bean;

/**
 * 充值套餐
 */
public class RechargeBean {
    private String name;
    private Integer amount;
    private boolean sendAmt;
    private Integer giftAmount;
    private boolean sendPoint;
    private int giftPoint;
    private boolean sendCard;
    private String cardName;

    public String getName() {
        return name;
    }

    public Integer getAmount() {
        return amount;
    }

    public boolean isSendAmt() {
        return sendAmt;
    }

    public Integer getGiftAmount() {
        return giftAmount;
    }

    public boolean isSendPoint() {
        return sendPoint;
    }

    public int getGiftPoint() {
        return giftPoint;
    }

    public boolean isSendCard() {
        return sendCard;
    }

    public String getCardName() {
        return cardName;
    }
}
