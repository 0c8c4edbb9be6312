/*
 * Binds history rows from EnterFactoryBean list entries into one shared layout. itemType chooses
 * which of three badge icons is visible and which identifier goes into nub. It also decides
 * whether the clothing block is shown. statusType chooses the pair of labelled timestamps written
 * into the two date fields. Both values come from the constructor and can be replaced through the
 * setters. The setters only store the value, so rows already on screen keep their old content
 * until they are bound again.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

/**
 * 功能：历史订单
 */
public class HistoryLogisticsOrderAdapter extends BaseListAdapter<EnterFactoryBean.ListBean> {

    /**
     * Only stores the value; the next onBindItemHolder call for a row is what applies it.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    private int statusType;

    public HistoryLogisticsOrderAdapter(Context context, List<EnterFactoryBean.ListBean> mDataList, int itemType, int statusType) {
        super(context, mDataList);
        this.itemType = itemType;
        this.statusType = statusType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_logistics_history_order;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView storeName = holder.getView(R.id.storeName);
        TextView takePhone = holder.getView(R.id.takePhone);
        TextView status = holder.getView(R.id.status);
        ImageView daihao_iv = holder.getView(R.id.daihao_iv);
        ImageView order_iv = holder.getView(R.id.order_iv);
        ImageView yiwu_iv = holder.getView(R.id.yiwu_iv);
        TextView nub = holder.getView(R.id.nub);
        TextView startDate = holder.getView(R.id.startDate);
        TextView factoryName = holder.getView(R.id.factoryName);
        TextView endDate = holder.getView(R.id.endDate);
        LinearLayout clothing_rl = holder.getView(R.id.clothing_rl);
        TextView clothing_cnt = holder.getView(R.id.clothing_cnt);
        TextView clothingNo = holder.getView(R.id.clothing_no);
        TextView clothing_type = holder.getView(R.id.clothing_type);


        EnterFactoryBean.ListBean item = mDataList.get(position);

        // itemType 1 shows the code, and 2 and 3 show the order number. For any other value no
        // visibility or nub text is set, so a reused row keeps whatever it showed before.
        if (itemType == 1) {
            daihao_iv.setVisibility(View.VISIBLE);
            order_iv.setVisibility(View.GONE);
            yiwu_iv.setVisibility(View.GONE);
            clothing_rl.setVisibility(View.GONE);
            nub.setText(item.getCode());
        } else if (itemType == 2) {
            daihao_iv.setVisibility(View.GONE);
            order_iv.setVisibility(View.VISIBLE);
            yiwu_iv.setVisibility(View.GONE);
            nub.setText(item.getOrderNo());
            clothing_rl.setVisibility(View.GONE);
        } else if (itemType == 3) {
            daihao_iv.setVisibility(View.GONE);
            order_iv.setVisibility(View.GONE);
            yiwu_iv.setVisibility(View.VISIBLE);
            nub.setText(item.getOrderNo());
            clothing_rl.setVisibility(View.VISIBLE);
            clothing_cnt.setText(item.getProductName());
            clothingNo.setText(item.getScanCode());
            // Type 2 is labelled "附件". Every other type writes an empty string so a reused row
            // does not keep the label from an earlier item.
            if (2 == item.getType()) {
                clothing_type.setText("附件");
            } else {
                clothing_type.setText("");
            }

        }


        factoryName.setText(CheckUtils.isEmptyString(item.getFactoryName()));
        storeName.setText(CheckUtils.isEmptyString(item.getStoreName()));

        // With statusType 1 the fields read 提取时间 then 到厂时间. itemTypes 2 and 3 use take and reach
        // times, while any other itemType uses the logistics and factory work times.
        if (statusType == 1) {
            if (itemType == 3) {
                startDate.setText("提取时间 " + MyDateUtils.formatDataTime(item.getTakeTime()));
                endDate.setText("到厂时间 " + MyDateUtils.formatDataTime(item.getReachTime()));
            } else if (itemType == 2) {
                startDate.setText("提取时间 " + MyDateUtils.formatDataTime(item.getTakeTime()));
                endDate.setText("到厂时间 " + MyDateUtils.formatDataTime(item.getReachTime()));
            } else {
                startDate.setText("提取时间 " + MyDateUtils.formatDataTime(item.getLogisticsWorkTime()));
                endDate.setText("到厂时间 " + MyDateUtils.formatDataTime(item.getFactoryWorkTime()));
            }
        } else if (statusType == 2) {
            if (itemType == 3) {
                startDate.setText("到店时间 " + MyDateUtils.formatDataTime(item.getReachTime()));
                endDate.setText("提取时间 " + MyDateUtils.formatDataTime(item.getTakeTime()));
            } else if (itemType == 2) {
                startDate.setText("到店时间 " + MyDateUtils.formatDataTime(item.getTakeTime()));
                endDate.setText("提取时间 " + MyDateUtils.formatDataTime(item.getReachTime()));
            } else {
                startDate.setText("到店时间 " + MyDateUtils.formatDataTime(item.getStoreWorkTime()));
                endDate.setText("提取时间 " + MyDateUtils.formatDataTime(item.getLogisticsWorkTime()));
            }
        }
    }


}
