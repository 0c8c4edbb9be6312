/*
 * Binds order-history rows. loadType 1 shows the taker's name and phone, the status text, and a
 * "交件时间" line from the status time. Any other loadType shows the sender's name and phone, a blank
 * status, and a "送件时间" line from the create time. The status colour follows the pay status, and
 * each row loads its avatar image.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.MyDateUtils;
import com.zaldelor.steward.widget.ShapedImageView;

import java.util.List;

/**
 * 功能：历史订单
 */
public class HistoryOrderAdapter extends BaseListAdapter<WaitingOrderBean.ListBean> {

    private int loadType;

    public HistoryOrderAdapter(Context context, List<WaitingOrderBean.ListBean> mDataList, int loadType) {
        super(context, mDataList);
        this.loadType = loadType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_history_order;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ShapedImageView hOrderImg = holder.getView(R.id.h_order_img);
        TextView hOrderName = holder.getView(R.id.h_order_name);
        TextView hOrderPhone = holder.getView(R.id.h_order_phone);
        TextView hOrderStatus = holder.getView(R.id.h_order_status);
        TextView hOrderData = holder.getView(R.id.h_order_data);
        TextView hOrderNum = holder.getView(R.id.h_order_num);

        WaitingOrderBean.ListBean item = mDataList.get(position);
        hOrderNum.setText(item.getOrderNo());
        // TextUtils.isEmpty is true for both null and "", and in either case the phone view is
        // removed from the layout instead of showing blank text.
        if (loadType == 1) {
            if (!TextUtils.isEmpty(item.getTakePhone())) {
                hOrderPhone.setVisibility(View.VISIBLE);
                hOrderPhone.setText(item.getTakePhone());
            } else {
                hOrderPhone.setVisibility(View.GONE);
            }
            hOrderName.setText(item.getTakeName());
            hOrderData.setText("交件时间 " + MyDateUtils.formatNoYeanTimes(item.getStatusTime()));

        } else {
            hOrderName.setText(item.getSendName());
            if (!TextUtils.isEmpty(item.getSendPhone())) {
                hOrderPhone.setVisibility(View.VISIBLE);
                hOrderPhone.setText(item.getSendPhone());
            } else {
                hOrderPhone.setVisibility(View.GONE);
            }
            hOrderData.setText("送件时间 " + MyDateUtils.formatNoYeanTimes(item.getCreateTime()));

        }

        // The colour is chosen even when loadType is not 1. In that case the text is set to "", so
        // the colour has nothing visible to apply to.
        if (item.getPayStatus()) {
            hOrderStatus.setTextColor(getColors(R.color.green));
        } else {
            hOrderStatus.setTextColor(getColors(R.color.order_status));
        }
        hOrderStatus.setText(loadType == 1 ? item.getStatusText() : "");


        // The avatar path is passed together with default_img and the target view.
        ImageUtils.loadImage(mContext, item.getHeadimgPath(), hOrderImg, R.drawable.default_img);


    }
}
