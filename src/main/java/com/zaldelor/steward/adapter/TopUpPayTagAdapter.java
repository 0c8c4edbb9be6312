/*
 * Supplies the payment-method tags on the top-up screen. Each getView call inflates a new
 * adapter_top_up_pay_tag TextView and sets the sign's val on it.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.bean.TopUpPaymentBean;
import com.zaldelor.steward.widget.TagAdapter;
import com.zaldelor.steward.widget.TagFlowLayout;

import java.util.List;

/**
 * 刷卡充值页的收款方式标签，每个标签显示它的 val。
 */
public class TopUpPayTagAdapter extends TagAdapter<TopUpPaymentBean.PaySignListBean> {
    private final LayoutInflater mInflater;

    public TopUpPayTagAdapter(Context context, List<TopUpPaymentBean.PaySignListBean> datas) {
        super(datas);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(TagFlowLayout parent, int position, TopUpPaymentBean.PaySignListBean item) {
        // The view is not attached here. The parent is passed only so the inflated root gets
        // layout params for the flow layout.
        TextView tag = (TextView) mInflater.inflate(R.layout.adapter_top_up_pay_tag, parent, false);
        tag.setText(item.getVal());
        return tag;
    }
}
