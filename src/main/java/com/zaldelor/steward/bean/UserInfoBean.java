/*
 * The outer class holds no fields and only groups UserBean and its CardBean. VipTableBean lists
 * UserBean entries directly.
 */
package com.zaldelor.steward.bean;

/**
 * 会员信息
 */
public class UserInfoBean {
    /**
     * 会员
     */
    public static class UserBean {
        private String name;
        private String phone;
        /**
         * May be null for a member without a card, so getCard().getNo() needs a null check.
         */
        private CardBean card;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public CardBean getCard() {
            return card;
        }

        /**
         * 会员卡
         */
        public static class CardBean {
            private String no;

            public String getNo() {
                return no;
            }
        }
    }
}
