/*
 * Binds an order's clothing for the arrive-at-shop check, sharing its row layout with
 * BatchGoodsAllAdapter. Unlike that adapter, the status label is built here from the numeric store
 * status instead of being taken from the server.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.OrderClothingBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

/**
 * 订单到店核对：订单里的衣物（条码与是否已到店），已到店的绿色。
 */
public class OrderGoodsAllAdapter extends BaseListAdapter<OrderClothingBean> {

    public OrderGoodsAllAdapter(Context context, List<OrderClothingBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_goods_to_shop;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        OrderClothingBean item = getItem(position);
        TextView scanCode = holder.getView(R.id.goods_scan_code);
        TextView status = holder.getView(R.id.goods_status);
        // Only isStoreStatus 1 counts as arrived. A 0 or any other value gives "未到店" in orange,
        // and this single flag drives both the text and the colour.
        boolean inStore = item.getIsStoreStatus() == 1;
        scanCode.setText(CheckUtils.isEmptyString(item.getScanCode()));
        status.setText(inStore ? "已到店" : "未到店");
        status.setTextColor(ContextCompat.getColor(mContext, inStore ? R.color.green : R.color.orange));
    }
}
