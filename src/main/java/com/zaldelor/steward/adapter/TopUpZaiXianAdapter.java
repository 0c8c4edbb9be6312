/*
 * Shows each recharge option's name, its price with a ￥ sign, and a one-line summary of its gifts.
 * The summary joins the gift amount, the gift points and the gift card name, each included only
 * when its send flag is true.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.RechargeBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

/**
 * 功能：充值适配器
 */
public class TopUpZaiXianAdapter extends BaseListAdapter<RechargeBean> {
    public TopUpZaiXianAdapter(Context context, List<RechargeBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_top_up_zaixian;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView t_title = holder.getView(R.id.t_title);
        TextView t_context = holder.getView(R.id.t_context);
        TextView t_price = holder.getView(R.id.t_price);
        RechargeBean rechargeBean = getItem(position);
        t_title.setText(rechargeBean.getName());
        String amtStr = "";
        String pointStr = "";
        String couponStr = "";
        // Each later part gets a "+" prefix only if an earlier part is non-empty. For example,
        // amount 10, points 50 and card X give "赠送金额10元+50积分+X". Points and card alone give
        // "50积分+X", and the card alone gives just "X".
        if (true == rechargeBean.isSendAmt()) {
            amtStr = "赠送金额" + checkNumber(rechargeBean.getGiftAmount()) + "元";
        }
        if (true == rechargeBean.isSendPoint()) {
            if (TextUtils.isEmpty(amtStr)) {
                pointStr = rechargeBean.getGiftPoint() + "积分";
            } else {
                pointStr = "+" + rechargeBean.getGiftPoint() + "积分";
            }
        }
        if (true == rechargeBean.isSendCard()) {
            if (!TextUtils.isEmpty(amtStr)) {
                couponStr = "+" + rechargeBean.getCardName();
            } else {
                if (!TextUtils.isEmpty(pointStr)) {
                    couponStr = "+" + rechargeBean.getCardName();
                } else {
                    couponStr = rechargeBean.getCardName();
                }
            }
        }
        // When all three send flags are false, the summary is an empty string.
        t_context.setText(amtStr + pointStr + couponStr);
        t_price.setText("￥" + checkNumber(rechargeBean.getAmount()));
    }

    /**
     * Both the gift amount and the price go through CheckUtils.isEmptyNumber before being
     * displayed.
     */
    private String checkNumber(Integer number) {
        return CheckUtils.isEmptyNumber(number);
    }

}
