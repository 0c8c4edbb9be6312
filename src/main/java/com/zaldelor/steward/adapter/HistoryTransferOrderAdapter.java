/*
 * Binds transfer-history rows into the same layout used for logistics history, adding a person
 * section with avatar, name, phone and status. bizType controls which badge shows, which
 * identifiers fill nub and the clothing fields, and whether the store or user section is visible.
 * type only controls whether the two date fields are written. The update time arrives as text and
 * goes through changerUpdateTime before formatting.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.TransFerHistoryBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

/**
 * 功能：历史订单
 */
public class HistoryTransferOrderAdapter extends BaseListAdapter<TransFerHistoryBean.ListBean> {
    /**
     * Only stores the value; rows bound earlier are unchanged until they are bound again.
     */
    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    private int bizType;
    /**
     * Values 1 and 2 produce identical date text; any other value leaves both date fields as they
     * were.
     */
    private int type;

    public HistoryTransferOrderAdapter(Context context, List<TransFerHistoryBean.ListBean> mDataList, int bizType, int type) {
        super(context, mDataList);
        this.bizType = bizType;
        this.type = type;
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

        RelativeLayout store_rl = holder.getView(R.id.store_rl);
        RelativeLayout user_rl = holder.getView(R.id.user_rl);

        ImageView user_img = holder.getView(R.id.user_img);
        TextView user_name = holder.getView(R.id.user_name);
        TextView phone = holder.getView(R.id.phone);
        TextView statusText = holder.getView(R.id.statusText);


        TransFerHistoryBean.ListBean item = mDataList.get(position);

        // Concatenating with "" turns the getter result into a String whatever its declared type.
        user_name.setText("" + item.getName());
        phone.setText("" + item.getPhone());
        statusText.setText(CheckUtils.isEmptyString(item.getStatusText()));


        ImageUtils.loadImage(mContext, item.getHeadimg_path(), user_img, R.drawable.default_img);

        // bizType 1 shows the store section and hides the user section, while 2 and 3 do the
        // reverse. For bizType 3, nub takes the order number and clothing_no takes bizNo. For 1
        // and 2, nub takes bizNo.
        if (bizType == 1) {
            daihao_iv.setVisibility(View.VISIBLE);
            order_iv.setVisibility(View.GONE);
            yiwu_iv.setVisibility(View.GONE);
            clothing_rl.setVisibility(View.GONE);
            nub.setText(item.getBizNo());
            store_rl.setVisibility(View.VISIBLE);
            user_rl.setVisibility(View.GONE);
        } else if (bizType == 2) {
            daihao_iv.setVisibility(View.GONE);
            order_iv.setVisibility(View.VISIBLE);
            yiwu_iv.setVisibility(View.GONE);
            nub.setText(item.getBizNo());
            clothing_rl.setVisibility(View.GONE);
            store_rl.setVisibility(View.GONE);
            user_rl.setVisibility(View.VISIBLE);
        } else if (bizType == 3) {
            daihao_iv.setVisibility(View.GONE);
            order_iv.setVisibility(View.GONE);
            yiwu_iv.setVisibility(View.VISIBLE);
            nub.setText(item.getOrderNo());
            clothing_rl.setVisibility(View.VISIBLE);
            clothing_cnt.setText(item.getProductName());
            clothingNo.setText(item.getBizNo());
            store_rl.setVisibility(View.GONE);
            user_rl.setVisibility(View.VISIBLE);
            // productType 2 is labelled "附件". Other values write "" so a reused row does not keep
            // the previous label.
            if (2 == item.getProductType()) {
                clothing_type.setText("附件");
            } else {
                clothing_type.setText("");
            }

        }
        // status in the order area and statusText in the user section both receive the same status
        // text.
        status.setText(CheckUtils.isEmptyString(item.getStatusText()));
        factoryName.setText(CheckUtils.isEmptyString(item.getTransferName()));
        storeName.setText(CheckUtils.isEmptyString(item.getStoreName()));

        // All six branches write 接收时间 from the create time and 出站时间 from the update time. They
        // differ only in which case they are listed under.
        if (type == 1) {
            if (bizType == 3) {
                startDate.setText("接收时间 " + MyDateUtils.formatDataTime(item.getCreateTime() ));
                endDate.setText("出站时间 " + changerUpdateTime(item.getUpdateTime()));
            } else if (bizType == 2) {
                startDate.setText("接收时间 " + MyDateUtils.formatDataTime(item.getCreateTime() ));
                endDate.setText("出站时间 " +  changerUpdateTime(item.getUpdateTime()));

            } else {
                startDate.setText("接收时间 " + MyDateUtils.formatDataTime(item.getCreateTime() ));
                endDate.setText("出站时间 " +  changerUpdateTime(item.getUpdateTime()));

            }
        } else if (type == 2) {
            if (bizType == 3) {
                startDate.setText("接收时间 " + MyDateUtils.formatDataTime(item.getCreateTime() ));
                endDate.setText("出站时间 " + changerUpdateTime(item.getUpdateTime()));
            } else if (bizType == 2) {
                startDate.setText("接收时间 " + MyDateUtils.formatDataTime(item.getCreateTime() ));
                endDate.setText("出站时间 " +  changerUpdateTime(item.getUpdateTime()));
            } else {
                startDate.setText("接收时间 " + MyDateUtils.formatDataTime(item.getCreateTime() ));
                endDate.setText("出站时间 " +  changerUpdateTime(item.getUpdateTime()));

            }
        }
    }

    /**
     * Returns "" for a null or empty string. Otherwise it parses the text with Long.valueOf, which
     * throws NumberFormatException for anything that is not a plain integer, then formats the
     * result.
     */
    private String changerUpdateTime(String updateTime) {

        return  TextUtils.isEmpty(updateTime)?"":MyDateUtils.formatDataTime(Long.valueOf(updateTime));
    }
}
