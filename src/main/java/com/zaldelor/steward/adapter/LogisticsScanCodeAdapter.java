/*
 * Binds rows from a scanned-item list. Each row's own bizType decides which badge icon is visible
 * and whether the count line shows. The first row is painted with scan_bg_color and every other
 * row white, so the most recent position stands out.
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
import com.zaldelor.steward.bean.ScanFactoryBean;

import java.util.List;

public class LogisticsScanCodeAdapter extends BaseListAdapter<ScanFactoryBean.ListBean> {

    public LogisticsScanCodeAdapter(Context context, List<ScanFactoryBean.ListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_logistics_scan;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView name = holder.getView(R.id.name);
        TextView status = holder.getView(R.id.status);
        TextView nub = holder.getView(R.id.nub);
        TextView clothing_type = holder.getView(R.id.clothing_type);
        TextView clothing_cnt = holder.getView(R.id.clothing_cnt);
        ImageView daihao_iv = holder.getView(R.id.daihao_iv);
        ImageView order_iv = holder.getView(R.id.order_iv);
        ImageView yiwu_iv = holder.getView(R.id.yiwu_iv);

        LinearLayout scan_bg_ll = holder.getView(R.id.scan_bg_ll);

        // Reads the item through getItem, unlike the other adapters here, which index mDataList
        // directly.
        ScanFactoryBean.ListBean item = getItem(position);

        name.setText(item.getStoreName());
        nub.setText(item.getBizNo());

        // A bizType other than 1, 2 or 3 changes no badge visibility, so a reused view keeps its
        // previous badges.
        switch (item.getBizType()) {
            case 1:
                daihao_iv.setVisibility(View.VISIBLE);
                order_iv.setVisibility(View.GONE);
                yiwu_iv.setVisibility(View.GONE);
                break;
            case 2:
                daihao_iv.setVisibility(View.GONE);
                order_iv.setVisibility(View.VISIBLE);
                yiwu_iv.setVisibility(View.GONE);
                break;
            case 3:
                daihao_iv.setVisibility(View.GONE);
                order_iv.setVisibility(View.GONE);
                yiwu_iv.setVisibility(View.VISIBLE);
                break;

        }
        // bizType 3 rows show the "附件" label for proType 2 and hide the count line. Other rows
        // clear the label and show the count.
        if (3 == item.getBizType()) {
            if (2 == item.getProType()) {
                clothing_type.setText("附件");
            } else {
                clothing_type.setText("");
            }
            clothing_cnt.setVisibility(View.GONE);

        } else {
            clothing_type.setText("");
            clothing_cnt.setVisibility(View.VISIBLE);

        }
        // The count text is written even when the view is hidden. When the counts are numeric, 4
        // garments and 1 attachment give "5 (衣物4件, 附件1件)".
        clothing_cnt.setText(item.getProCnt() + item.getAnnexCnt() + " (衣物" + item.getProCnt() + "件, 附件" + item.getAnnexCnt() + "件)");
        status.setText(item.getStatusText());
        // Both branches set a colour because holders are reused. Without the white reset, a row
        // that once sat at position 0 would stay highlighted.
        if (position == 0) {//第一个
            scan_bg_ll.setBackgroundColor(getColors(R.color.scan_bg_color));

        } else {
            scan_bg_ll.setBackgroundColor(getColors(R.color.white));
        }

    }


}
