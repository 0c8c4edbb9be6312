/*
 * Binds rows of items sent out of the factory, with the same three enterType row styles as the
 * intake list. Type 1 is the store block with a total count, type 2 the user block, and type 3 a
 * single garment. It also shows the store phone, and tapping it dials that number. Every row shows
 * the formatted create time under a 接收时间 label.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.TransFerEnterFactoryBean;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

/**
 * 功能：出件适配器
 */

public class TransFerLeverFactoryAdapter extends BaseListAdapter<TransFerEnterFactoryBean.ListBean> {

    /**
     * Set once in the constructor. It chooses the row style for every item, and values other than
     * 1, 2 and 3 skip all the type-specific views.
     */
    private int enterType;

    public TransFerLeverFactoryAdapter(Context context, List<TransFerEnterFactoryBean.ListBean> dataList, int type) {
        super(context, dataList);
        enterType = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_lever_factory;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView name_tv = holder.getView(R.id.name);//门店名称
        TextView status_tv = holder.getView(R.id.status);//状态
        TextView nub_tv = holder.getView(R.id.nub);//订单号
        TextView clothing_type_tv = holder.getView(R.id.clothing_type);//衣物类型
        TextView takeDate_tv = holder.getView(R.id.takeDate);//收件时间
        TextView clothing_cnt_tv = holder.getView(R.id.clothing_cnt);//衣物数量
        TextView takePhone_tv = holder.getView(R.id.takePhone);//电话
        ImageView daihao_iv = holder.getView(R.id.daihao_iv);//待交待收
        ImageView order_iv = holder.getView(R.id.order_iv);//订单
        ImageView yiwu_iv = holder.getView(R.id.yiwu_iv);//衣物
        TextView clothingNo = holder.getView(R.id.clothing_no);//吊牌号
        RelativeLayout store_rl = holder.getView(R.id.store_rl);
        RelativeLayout user_rl = holder.getView(R.id.user_rl);//用户
        ImageView user_img = holder.getView(R.id.user_img);//用户头像
        TextView user_name = holder.getView(R.id.user_name);//用户名字
        TextView phone = holder.getView(R.id.phone);
        TextView statusText = holder.getView(R.id.statusText);//状态
        TransFerEnterFactoryBean.ListBean item = mDataList.get(position);
        name_tv.setText(CheckUtils.isEmptyString(item.getStoreName()));
        // The listener reads the store phone from the item, not from the TextView. A tap on an
        // empty number makes no call.
        takePhone_tv.setOnClickListener(view -> {
            if (!CheckUtils.isEmpty(item.getStoreTel()))
                ActivityUtils.callActivity(mContext, item.getStoreTel());
        });
        takePhone_tv.setText(item.getStoreTel());
        // Both status texts are cleared on every bind.
        status_tv.setText("");
        statusText.setText("");
        nub_tv.setText("" + item.getBizNo());
        long time = item.getCreateTime();
        user_name.setText("" + item.getName());
        phone.setText("" + item.getPhone());
        // The avatar falls back to default_img.
        ImageUtils.loadImage(mContext, item.getHeadimg_path(), user_img, R.drawable.default_img);
        switch (enterType) {
            case 1://店
                daihao_iv.setVisibility(View.VISIBLE);
                // With numeric counts, the sum comes first. For example, 4 garments and 1
                // attachment display as "5 (衣物4件, 附件1件)".
                clothing_cnt_tv.setText(item.getProductCnt() + item.getAnnexCnt() + " (衣物" + item.getProductCnt() + "件" + ", 附件" + item.getAnnexCnt() + "件)");
                store_rl.setVisibility(View.VISIBLE);
                user_rl.setVisibility(View.GONE);
                break;
            case 2:
                order_iv.setVisibility(View.VISIBLE);
                clothing_cnt_tv.setText(item.getProductCnt() + item.getAnnexCnt() + " (衣物" + item.getProductCnt() + "件" + ", 附件" + item.getAnnexCnt() + "件)");
                store_rl.setVisibility(View.GONE);
                user_rl.setVisibility(View.VISIBLE);
                break;
            case 3:
                // For single-garment rows the number field shows the order number, and bizNo is
                // shown in the clothing-number field instead.
                nub_tv.setText(item.getOrderNo());
                // Only product type 2 gets the 附件 label; every other type clears it.
                if (2 == item.getProductType()) {
                    clothing_type_tv.setText("附件");
                } else {
                    clothing_type_tv.setText("");
                }
                yiwu_iv.setVisibility(View.VISIBLE);
                clothing_cnt_tv.setText(item.getProductName());
                clothingNo.setText(item.getBizNo());
                store_rl.setVisibility(View.GONE);
                user_rl.setVisibility(View.VISIBLE);
                break;
        }
        // Shows the createTime read earlier, formatted by MyDateUtils, whatever the enterType.
        takeDate_tv.setText("接收时间 " + MyDateUtils.formatDataTime(time));
    }
}
