/*
 * Lists items that have not yet entered the factory, in one of three views chosen by enterType.
 * The type decides which timestamp, which identifier and which icon a row uses, and what the count
 * line says. Every row shows the store name, the fixed status "未入厂" and an extraction time built
 * from the chosen timestamp.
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
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

public class EnterFactoryAdapter extends BaseListAdapter<EnterFactoryBean.ListBean> {
    /**
     * Expected to be 1, 2 or 3. For any other value the switch fills nothing type-specific, and
     * the time stays 0.
     */
    private int enterType;
    /**
     * 构造方法
     *
     * @param context
     * @param mDataList
     */
    public EnterFactoryAdapter(Context context, List<EnterFactoryBean.ListBean> mDataList,int enterType) {
        super(context, mDataList);
        this.enterType = enterType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_enter_factory;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder baseViewHolder, int position) {
        TextView name = baseViewHolder.getView(R.id.name);
        TextView status = baseViewHolder.getView(R.id.status);
        TextView nub = baseViewHolder.getView(R.id.nub);
        TextView clothing_type = baseViewHolder.getView(R.id.clothing_type);
        TextView takeDate=baseViewHolder.getView(R.id.takeDate);
        TextView clothing_cnt=baseViewHolder.getView(R.id.clothing_cnt);
        ImageView daihao_iv=baseViewHolder.getView(R.id.daihao_iv);
        ImageView order_iv=baseViewHolder.getView(R.id.order_iv);
        ImageView yiwu_iv=baseViewHolder.getView(R.id.yiwu_iv);
        TextView clothingNo=baseViewHolder.getView(R.id.clothing_no);



        EnterFactoryBean.ListBean listBean = mDataList.get(position);
        name.setText(CheckUtils.isEmptyString(listBean.getStoreName()));
        status.setText("未入厂");
        long time = 0;
        // Icons are only ever made visible here: type 1 shows daihao_iv, type 2 order_iv and type
        // 3 yiwu_iv.
        switch (enterType) {
            case 1:
                time = listBean.getLogisticsWorkTime();
                nub.setText(listBean.getCode());
                daihao_iv.setVisibility(View.VISIBLE);
                // The count line is the item total followed by its breakdown. With 3 clothing
                // items and 2 attachments it reads "5 (衣物3件, 附件2件)".
                clothing_cnt.setText((listBean.getProductCnt()+listBean.getAnnexCnt())+ " (衣物" + listBean.getProductCnt() + "件, 附件" + listBean.getAnnexCnt() + "件)");
                break;
            case 2:
                time = listBean.getTakeTime();
                nub.setText(listBean.getOrderNo());
                order_iv.setVisibility(View.VISIBLE);
                clothing_cnt.setText( (listBean.getProductCnt()+listBean.getAnnexCnt())+ " (衣物" + listBean.getProductCnt() + "件, 附件" + listBean.getAnnexCnt() + "件)");
                break;
            case 3:
                // Type 3 rows are single items. They show the product name and barcode in place of
                // a count, and type 2 items are labelled "附件".
                time = listBean.getStatusCreateTime();
                nub.setText(listBean.getOrderNo());
                if(2==listBean.getType()){
                    clothing_type.setText("附件");
                }else {
                    clothing_type.setText("");
                }
                yiwu_iv.setVisibility(View.VISIBLE);
                clothing_cnt.setText(listBean.getProductName());
                clothingNo.setText(listBean.getScanCode());
                break;
        }

        // The time used here depends on enterType: logistics work time for type 1, take time for
        // type 2, status creation time for type 3, and 0 for any other value.
        takeDate.setText("提取时间 "+MyDateUtils.formatDataTime(time));

    }

}
