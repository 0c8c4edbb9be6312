/*
 * Generic page wrapper. total counts all entries, so it can be larger than list.size(); for
 * example, total can be 45 while list holds only the 20 rows of one page.
 */
package com.zaldelor.steward.bean;

import java.util.List;

/**
 * 分页列表的应答：data 里是总条数与这一页的条目（用于没有自己外壳的条目，如消息、收支明细、银行卡）
 */
public class PageBean<T> extends BaseBean {
    private DataBean<T> data;

    public DataBean<T> getData() {
        return data;
    }

    /**
     * 一页数据
     */
    public static class DataBean<T> {
        private int total;
        private List<T> list;

        public int getTotal() {
            return total;
        }

        public List<T> getList() {
            return list;
        }
    }
}
