/*
 * Container type with no fields of its own. Each bank card the user can withdraw to is a ListBean
 * with an id, the holder name and the account number.
 */
package com.zaldelor.steward.bean;

/**
 * 提现银行卡
 */
public class BankCardListBena {
    /**
     * 一张银行卡
     */
    public static class ListBean {
        private String id;
        private String accountName;
        private String accountNo;

        public String getId() {
            return id;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNo() {
            return accountNo;
        }
    }
}
