/*
 * Holds top-up card payment details two levels deep: data, then paySignList, then each entry's
 * val. Any level may be null, so callers must check each step.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 充值刷卡的支付信息
 */
public class TopUpPaymentBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 支付信息
     */
    public static class DataBean {
        /**
         * Each entry carries one string value; the list may be null when the outer data is
         * present.
         */
        private List<PaySignListBean> paySignList;

        public List<PaySignListBean> getPaySignList() {
            return paySignList;
        }
    }

    /**
     * 其他支付方式
     */
    public static class PaySignListBean {
        private String val;

        public String getVal() {
            return val;
        }
    }
}
