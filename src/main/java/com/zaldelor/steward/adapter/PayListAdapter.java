/*
 * Lists an order's trade entries, one row per TradeOrderBean.ListBean, showing its mark and its
 * amount after a full-width yuan sign.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.TradeOrderBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

/**
 * 订单的交易流水：一行是说明（如“现金支付”“优惠券抵扣”）和金额。
 */
public class PayListAdapter extends BaseListAdapter<TradeOrderBean.ListBean> {

    public PayListAdapter(Context context, List<TradeOrderBean.ListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pay_list;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView mark = holder.getView(R.id.pay_mark);
        TextView amount = holder.getView(R.id.pay_amount);
        TradeOrderBean.ListBean item = mDataList.get(position);
        mark.setText(CheckUtils.isEmptyString(item.getMark()));
        // The amount is shown as CheckUtils.isEmptyNumber returns it, with no rounding or
        // formatting here. This sign is the full-width ￥, while AddClothingAdapter uses ¥.
        amount.setText("￥" + CheckUtils.isEmptyNumber(item.getAmount()));
    }
}
