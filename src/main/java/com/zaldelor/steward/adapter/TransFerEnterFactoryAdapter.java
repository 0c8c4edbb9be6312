/*
 * Binds rows of items received into a factory. The constructor's type picks one of three row
 * styles for the whole list. Type 1 shows the store block with a total piece count. Type 2 shows
 * the user block with the same count. Type 3 shows one garment, with the order number, product
 * name and tag number. Every row ends with the create time under a 接收时间 label.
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
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

/**
 * 功能：进件适配器
 */

public class TransFerEnterFactoryAdapter extends BaseListAdapter<TransFerEnterFactoryBean.ListBean> {

    /**
     * Fixed at construction and read on every bind; a value outside 1 to 3 sets none of the
     * type-specific views.
     */
    private int enterType;

    public TransFerEnterFactoryAdapter(Context context, List<TransFerEnterFactoryBean.ListBean> dataList, int type) {
        super(context, dataList);
        enterType = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_enter_factory;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView name_tv = holder.getView(R.id.name);//门店名称
        TextView status_tv = holder.getView(R.id.status);//状态
        TextView nub_tv = holder.getView(R.id.nub);//订单号
        TextView clothing_type_tv = holder.getView(R.id.clothing_type);//衣物类型
        TextView takeDate_tv = holder.getView(R.id.takeDate);//收件时间
        TextView clothing_cnt_tv = holder.getView(R.id.clothing_cnt);//衣物数量
        ImageView daihao_iv = holder.getView(R.id.daihao_iv);//待交待收
        ImageView order_iv = holder.getView(R.id.order_iv);//订单
        ImageView yiwu_iv = holder.getView(R.id.yiwu_iv);//衣物
        RelativeLayout store_rl = holder.getView(R.id.store_rl);
        RelativeLayout user_rl = holder.getView(R.id.user_rl);//用户
        ImageView user_img = holder.getView(R.id.user_img);//用户头像
        TextView user_name = holder.getView(R.id.user_name);//用户名字
        TextView phone = holder.getView(R.id.phone);
        TextView statusText = holder.getView(R.id.statusText);//状态
        TextView clothingNo = holder.getView(R.id.clothing_no);//吊牌号
        TransFerEnterFactoryBean.ListBean item = mDataList.get(position);
        // The status and statusText fields are always cleared to empty text.
        name_tv.setText("" + CheckUtils.isEmptyString(item.getStoreName()));
        status_tv.setText("");
        statusText.setText("");
        nub_tv.setText("" + item.getBizNo());
        user_name.setText("" + item.getName());
        phone.setText("" + item.getPhone());
        // Loads the user avatar with default_img as the fallback drawable.
        ImageUtils.loadImage(mContext, item.getHeadimg_path(), user_img, R.drawable.default_img);
        long time = item.getCreateTime();
        switch (enterType) {
            case 1://店
                daihao_iv.setVisibility(View.VISIBLE);
                // When both counts are numeric, Java adds them before joining the text. For
                // example, 3 garments and 2 attachments give "5 (衣物3件, 附件2件)".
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
                // In this mode the number field shows the order number instead of bizNo, and bizNo
                // moves to the clothing-number field.
                nub_tv.setText("" + item.getOrderNo());
                // Product type 2 is labelled 附件; any other type leaves the type label blank.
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
        // Uses createTime read earlier for every enterType; receivedTime is not used here.
        takeDate_tv.setText("接收时间 " + MyDateUtils.formatDataTime(time));
    }
}
