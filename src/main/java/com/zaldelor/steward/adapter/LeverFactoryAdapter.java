/*
 * Binds rows of store pickups for the factory list, with the status always fixed to "未到店".
 * enterType picks the timestamp source, the identifier in nub, the badge to reveal and the content
 * of the count field. Tapping the phone text passes the store number to ActivityUtils.callActivity
 * when the number is not empty.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

/**
 * 功能：到厂
 */
public class LeverFactoryAdapter extends BaseListAdapter<EnterFactoryBean.ListBean> {
    private int enterType;

    public LeverFactoryAdapter(Context context, List<EnterFactoryBean.ListBean> mDataList, int enterType) {
        super(context, mDataList);
        this.enterType = enterType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_lever_factory;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView name = holder.getView(R.id.name);
        TextView status = holder.getView(R.id.status);
        TextView nub = holder.getView(R.id.nub);

        TextView clothing_type = holder.getView(R.id.clothing_type);
        TextView takeDate = holder.getView(R.id.takeDate);
        TextView clothing_cnt = holder.getView(R.id.clothing_cnt);
        TextView takePhone = holder.getView(R.id.takePhone);
        ImageView daihao_iv = holder.getView(R.id.daihao_iv);
        ImageView order_iv = holder.getView(R.id.order_iv);
        ImageView yiwu_iv = holder.getView(R.id.yiwu_iv);
        TextView clothingNo = holder.getView(R.id.clothing_no);

        EnterFactoryBean.ListBean item = mDataList.get(position);

        name.setText(CheckUtils.isEmptyString(item.getStoreName()));
        // The listener is replaced on every bind and captures this row's item, so a reused view
        // acts on the number of the item it currently shows.
        takePhone.setOnClickListener(view -> {
            if (!CheckUtils.isEmpty(item.getStoreTel())) {
                ActivityUtils.callActivity(mContext, item.getStoreTel());
            }
        });
        takePhone.setText(item.getStoreTel());
        status.setText("未到店");

        // time stays 0 when enterType is not 1, 2 or 3, and that 0 is still formatted into the
        // take-date text.
        long time = 0;
        switch (enterType) {
            case 1:
                time = item.getLogisticsWorkTime();

                nub.setText(item.getCode());
                daihao_iv.setVisibility(View.VISIBLE);
                // When the counts are numeric, Java adds them before any text is appended. For
                // example, 3 garments and 2 attachments give "5 (衣物3件, 附件2件)".
                clothing_cnt.setText(item.getProductCnt() + item.getAnnexCnt() + " (衣物" + item.getProductCnt() + "件, 附件" + item.getAnnexCnt() + "件)");
                break;
            case 2:
                time = item.getCreateTime();
                nub.setText(item.getOrderNo());
                order_iv.setVisibility(View.VISIBLE);
                clothing_cnt.setText(item.getProductCnt() + item.getAnnexCnt() + " (衣物" + item.getProductCnt() + "件, 附件" + item.getAnnexCnt() + "件)");
                break;
            case 3:
                // enterType 3 lists single garments, so it uses the status create time, the
                // product name instead of counts, and the scan code.
                time = item.getStatusCreateTime();
                nub.setText(item.getOrderNo());
                // Type 2 is labelled "附件"; other types write "" so reused rows are cleared.
                if (2 == item.getType()) {
                    clothing_type.setText("附件");
                } else {
                    clothing_type.setText("");
                }
                yiwu_iv.setVisibility(View.VISIBLE);
                clothing_cnt.setText(item.getProductName());
                clothingNo.setText(item.getScanCode());
                break;
        }
        takeDate.setText("提取时间 " + MyDateUtils.formatDataTime(time));


    }
}
