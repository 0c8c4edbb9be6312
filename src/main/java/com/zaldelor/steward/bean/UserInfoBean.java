package com.zaldelor.steward.bean;

/**
 * 会员信息
 */
public class UserInfoBean {
    /**
     * 会员
     */
    public static class UserBean {
        private CardBean card;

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
