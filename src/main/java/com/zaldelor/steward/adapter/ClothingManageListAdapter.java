/*
 * Binds clothing-handling records to list rows. Each row shows the transfer type, shelf number,
 * transfer text and number, product name, order number and barcode. The transfer-type label is
 * only shown for records of type 1. Its text is swapped for another one when a specific type name
 * comes with a shelf number.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.ClothIngManageBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

public class ClothingManageListAdapter extends BaseListAdapter<ClothIngManageBean.ListBean> {

    public ClothingManageListAdapter(Context context, List<ClothIngManageBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_clothing_manage;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder viewHolder, int position) {
        ClothIngManageBean.ListBean bean = getDataList().get(position);

        TextView tv_tranTypeName = viewHolder.getView(R.id.tv_tranTypeName);
        TextView tv_storeShelfNo = viewHolder.getView(R.id.tv_storeShelfNo);
        // When the type name is exactly "滑" and a shelf number is present, the label reads "输"
        // instead. A missing name shows as an empty string.
        if ("滑".equals(bean.getTranTypeName()) && !TextUtils.isEmpty(bean.getStoreShelfNo())) {
            tv_tranTypeName.setText("输");
        } else {
            tv_tranTypeName.setText(TextUtils.isEmpty(bean.getTranTypeName()) ? "" : bean.getTranTypeName());
        }
        tv_storeShelfNo.setText(TextUtils.isEmpty(bean.getStoreShelfNo()) ? "" : bean.getStoreShelfNo());

        // Visibility is set in both branches so that a reused row does not keep the state of the
        // item it showed before.
        if (bean.getType() == 1)
            tv_tranTypeName.setVisibility(View.VISIBLE);
        else
            tv_tranTypeName.setVisibility(View.GONE);

        viewHolder.setText(R.id.tranTypeText, CheckUtils.isEmptyString(bean.getTranTypeText()));
        viewHolder.setText(R.id.tranNum, CheckUtils.isEmptyString(bean.getTranNum()));
        // These three values are not checked for null. String concatenation turns a null order
        // number or barcode into the text "null" after its prefix.
        viewHolder.setText(R.id.productName, bean.getProductName());
        viewHolder.setText(R.id.orderNo, "订单号：" + bean.getOrderNo());
        viewHolder.setText(R.id.scanCode, "条码：" + bean.getScanCode());

    }
}
