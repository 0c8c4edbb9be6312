/*
 * Supplies one tag per alternative payment sign for a TagFlowLayout. Each tag is a freshly
 * inflated TextView from adapter_pay_tag_item showing getVal.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.widget.TagAdapter;
import com.zaldelor.steward.widget.TagFlowLayout;

import java.util.List;

/**
 * 刷卡页的其他收款方式标签，每个标签显示它的 val。
 */
public class PayTagAdapter extends TagAdapter<OrderInfoBean.PaySignListBean> {
    private final LayoutInflater mInflater;

    public PayTagAdapter(Context context, List<OrderInfoBean.PaySignListBean> datas) {
        super(datas);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(TagFlowLayout parent, int position, OrderInfoBean.PaySignListBean item) {
        // Inflating against the parent without attaching gives the root the right layout params
        // and leaves adding it to the caller. The cast requires the layout's root to be a
        // TextView.
        TextView tag = (TextView) mInflater.inflate(R.layout.adapter_pay_tag_item, parent, false);
        tag.setText(item.getVal());
        return tag;
    }
}
