package com.zaldelor.steward.pesenter;

import com.zaldelor.steward.bean.BaseBean;

import java.util.List;

/**
 * 只带一个列表的应答 {httpCode, msg, data:[...]}，用于没有专门外层 bean 的列表接口。
 */
public class ListAnswer<T> extends BaseBean {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
