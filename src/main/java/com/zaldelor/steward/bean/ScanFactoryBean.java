/*
 * Carries one page of logistics scan records as a list. Each record holds the store, a business
 * number with its two type codes, item and attachment counts, and a ready-made status text. The
 * page adds only this list to what BaseBean holds, and no shown code assigns the fields.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 物流扫码列表的一页
 */
public class ScanFactoryBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条扫码记录
     */
    public static class ListBean {
        private String storeName;
        private String bizNo;
        private int bizType;
        private int proType;
        private int proCnt;
        private int annexCnt;
        private String statusText;

        public String getStoreName() {
            return storeName;
        }

        public String getBizNo() {
            return bizNo;
        }

        public int getBizType() {
            return bizType;
        }

        public int getProType() {
            return proType;
        }

        public int getProCnt() {
            return proCnt;
        }

        public int getAnnexCnt() {
            return annexCnt;
        }

        public String getStatusText() {
            return statusText;
        }
    }
}
