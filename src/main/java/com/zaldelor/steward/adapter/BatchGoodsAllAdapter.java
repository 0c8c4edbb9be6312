/*
 * Binds the clothing of one batch for the arrive-at-shop check: each row shows the scan code and
 * the server's status text, coloured by the numeric store status. The two batch subclasses reuse
 * this binding unchanged for their tabs.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.BatchClothingBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

/**
 * 批次到店核对：批次里的衣物（条码与核对状态），已核对的绿色。
 */
public class BatchGoodsAllAdapter extends BaseListAdapter<BatchClothingBean> {

    public BatchGoodsAllAdapter(Context context, List<BatchClothingBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_goods_to_shop;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        BatchClothingBean item = getItem(position);
        TextView scanCode = holder.getView(R.id.goods_scan_code);
        TextView status = holder.getView(R.id.goods_status);
        scanCode.setText(CheckUtils.isEmptyString(item.getScanCode()));
        status.setText(CheckUtils.isEmptyString(item.getStoreStatusText()));
        // Only storeStatus 1 is green. Every other value, including 0 and any unknown code, is
        // orange. The colour is decided from the code alone, while the label comes from
        // getStoreStatusText.
        status.setTextColor(ContextCompat.getColor(mContext, item.getStoreStatus() == 1 ? R.color.green : R.color.orange));
    }
}
