/*
 * Holds what goes on a printed receipt: store and order headers, the item list in
 * orderProductList, price fields and customer details. Everything is read through getters, and
 * there are no setters. The amounts mix boxed Integers, which can be null, with ints that default
 * to 0, so only the Integer amounts need null checks.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 小票打印内容
 */
public class ReceiptBean extends BaseBean {
    private String storeName;
    private String orderNo;
    private String recoredTime; // 入库时间
    private String clothCnt; // 衣物件数文字
    private String annexCnt; // 附件件数文字
    /**
     * productCnt is an int count, while clothCnt and annexCnt are already text and can be printed
     * as they are.
     */
    private int productCnt;
    private List<OrderProductListBean> orderProductList;
    private String proPriceDesc; // JSON 数组文字，条目见 StringBean
    /**
     * valuationPrice, orderPrice, modifyPrice, couponAmt, paidPrice and userBalance are Integers
     * and may be null; unboxing a null one throws a NullPointerException.
     */
    private Integer valuationPrice;
    private Integer orderPrice;
    private Integer modifyPrice;
    private boolean isModifyPrice;
    private Integer couponAmt;
    private int sendCarriage;
    private int takeCarriage;
    /**
     * payStatus is a boolean here, unlike the int payStatus in the order detail and list beans, so
     * values from the two cannot be compared directly.
     */
    private boolean payStatus; // true 已支付
    private Integer paidPrice;
    private String payStatusText;
    private String userRemark;
    private String userName;
    private String userPhone;
    private String userCardNo;
    /**
     * discount is an int, and discountType is a separate boolean; they default to 0 and false.
     */
    private int discount;
    private boolean discountType; // true 为多折扣
    private Integer userBalance;
    private String takeAddress;
    private String wxCode;
    private String serviceTel;

    public String getStoreName() {
        return storeName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRecoredTime() {
        return recoredTime;
    }

    public String getClothCnt() {
        return clothCnt;
    }

    public String getAnnexCnt() {
        return annexCnt;
    }

    public int getProductCnt() {
        return productCnt;
    }

    public List<OrderProductListBean> getOrderProductList() {
        return orderProductList;
    }

    public String getProPriceDesc() {
        return proPriceDesc;
    }

    public Integer getValuationPrice() {
        return valuationPrice;
    }

    public Integer getOrderPrice() {
        return orderPrice;
    }

    public Integer getModifyPrice() {
        return modifyPrice;
    }

    public Integer getCouponAmt() {
        return couponAmt;
    }

    public int getSendCarriage() {
        return sendCarriage;
    }

    public int getTakeCarriage() {
        return takeCarriage;
    }

    public Integer getPaidPrice() {
        return paidPrice;
    }

    public String getPayStatusText() {
        return payStatusText;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserCardNo() {
        return userCardNo;
    }

    public int getDiscount() {
        return discount;
    }

    public Integer getUserBalance() {
        return userBalance;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public String getWxCode() {
        return wxCode;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public boolean getIsModifyPrice() {
        return isModifyPrice;
    }

    public boolean getPayStatus() {
        return payStatus;
    }

    public boolean getDiscountType() {
        return discountType;
    }

    /**
     * 入库衣物
     */
    public static class OrderProductListBean {
        /**
         * Each printed item keeps discount as an int that defaults to 0, but serviceAmt and
         * subtotal are Integers that can be null. colorDesc and flawDesc stay as JSON text until
         * something parses them.
         */
        private String productName;
        private String scanCode;
        private Integer serviceAmt;
        private int discount;
        private Integer subtotal;
        private String colorDesc; // JSON 数组文字，条目见 StringBean
        private String flawDesc; // 同上

        public String getProductName() {
            return productName;
        }

        public String getScanCode() {
            return scanCode;
        }

        public Integer getServiceAmt() {
            return serviceAmt;
        }

        public int getDiscount() {
            return discount;
        }

        public Integer getSubtotal() {
            return subtotal;
        }

        public String getColorDesc() {
            return colorDesc;
        }

        public String getFlawDesc() {
            return flawDesc;
        }
    }
}
