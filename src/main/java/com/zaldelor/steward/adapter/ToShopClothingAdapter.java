/*
 * Lists clothing already entered as arrived, each row showing the product name, scan code and
 * order number. Rows appear in the order of the list passed in; this adapter does no sorting, so
 * newest-first ordering has to come from the caller.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.ClothingShopBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

/**
 * 衣物到店：已录入到店的衣物，最近录入的在上面。
 */
public class ToShopClothingAdapter extends BaseListAdapter<ClothingShopBean.DataBean> {

    public ToShopClothingAdapter(Context context, List<ClothingShopBean.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_to_shop_clothing;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ClothingShopBean.DataBean item = getItem(position);
        TextView productName = holder.getView(R.id.productName);
        TextView scanCode = holder.getView(R.id.scanCode);
        TextView orderNo = holder.getView(R.id.orderNo);
        productName.setText(CheckUtils.isEmptyString(item.getProductName()));
        // The "条码：" and "订单号：" labels stay in place even when the value after them is empty.
        scanCode.setText("条码：" + CheckUtils.isEmptyString(item.getScanCode()));
        orderNo.setText("订单号：" + CheckUtils.isEmptyString(item.getOrderNo()));
    }
}
