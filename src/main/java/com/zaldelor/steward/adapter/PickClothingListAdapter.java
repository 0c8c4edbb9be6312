/*
 * Binds the product lines of a pick-up list, one row per ProductListBean. Each bind sets the
 * transfer-type label and shelf number, and uses the item type to decide whether the transfer-type
 * label or the accessory icon is shown. The checkbox appears only when the item allows signing,
 * stock rework or refund. The check image and the row background follow the item's isCheck flag,
 * so a change to that flag shows only after the row is bound again.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.ProductListBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

/**
 * 取衣列表
 */
public class PickClothingListAdapter extends BaseListAdapter<ProductListBean> {

    public PickClothingListAdapter(Context context, List<ProductListBean> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pick_clothing_list;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {

        final ProductListBean mProductInfo = getItem(position);
        TextView hasRefund = holder.getView(R.id.hasRefund);
        ImageView accessory = holder.getView(R.id.order_detail_accessory);
        TextView productName = holder.getView(R.id.productName);
        TextView statusText = holder.getView(R.id.statusText);
        TextView saleAmt = holder.getView(R.id.saleAmt);
        TextView tranTypeText = holder.getView(R.id.tranTypeText);
        TextView tranNum = holder.getView(R.id.tranNum);
        ImageView checkBox = holder.getView(R.id.check_box);
        TextView tv_tranTypeName = holder.getView(R.id.tv_tranTypeName);
       TextView tv_storeShelfNo = holder.getView(R.id.tv_storeShelfNo);

        // When the transfer-type name equals one specific value and a shelf number is present, a
        // different fixed label replaces it. Otherwise the name itself is shown, or an empty
        // string when the name is null or empty.
        if ("滑".equals(mProductInfo.getTranTypeName()) && !TextUtils.isEmpty(mProductInfo.getStoreShelfNo())) {
            tv_tranTypeName.setText("输");
        } else {
            tv_tranTypeName.setText(TextUtils.isEmpty(mProductInfo.getTranTypeName()) ? "" : mProductInfo.getTranTypeName());

        }
        tv_storeShelfNo.setText(TextUtils.isEmpty(mProductInfo.getStoreShelfNo()) ? "" : mProductInfo.getStoreShelfNo());


        // Type 1 shows the transfer-type label and, further down, hides the accessory icon; every
        // other type hides the label and shows the icon.
        if (mProductInfo.getType() == 1) {
            tv_tranTypeName.setVisibility(View.VISIBLE);
        } else {
            tv_tranTypeName.setVisibility(View.GONE);
        }

        // Visibility and checked look are decided separately: a row with no enabled action hides
        // the box but still gets the yellow background if its isCheck flag is set.
        if (mProductInfo.isEnableSign() || mProductInfo.isEnableStockRework()
                || mProductInfo.isEnableRefund()) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        if (mProductInfo.isCheck()) {
            checkBox.setImageResource(R.drawable.check_box_check);
            holder.itemView.setBackgroundResource(R.color.light_yellow);
        } else {
            checkBox.setImageResource(R.drawable.check_box_normal);
            holder.itemView.setBackgroundResource(R.color.white);
        }

        if (CheckUtils.isEmpty(mProductInfo.getHasRefundText())) {
            hasRefund.setVisibility(View.GONE);
        } else {
            hasRefund.setText(mProductInfo.getHasRefundText());
            hasRefund.setVisibility(View.VISIBLE);
        }

        // Both branches set the product name the same way; only the accessory icon depends on the
        // type.
        if (mProductInfo.getType() == 1) {
            accessory.setVisibility(View.GONE);
            productName.setText(mProductInfo.getProductName());
        } else {
            accessory.setVisibility(View.VISIBLE);
            productName.setText(mProductInfo.getProductName());
        }

        saleAmt.setText("￥" + CheckUtils.isEmptyNumber(Integer.valueOf(mProductInfo.getSaleAmt())));

        // Only an exact match with the signed-for status text turns green. Any other text,
        // including null, uses the order_status color, because equals is called on the literal.
        if ("已签收".equals(mProductInfo.getStatusText())) {
            statusText.setTextColor(getColors(R.color.green));
        } else {
            statusText.setTextColor(getColors(R.color.order_status));
        }
        statusText.setText(CheckUtils.isEmptyString(mProductInfo.getStatusText()));
        tranTypeText.setText(CheckUtils.isEmptyString(mProductInfo.getTranTypeText()));
        // The transfer number is concatenated with an empty string to make it text before it is
        // passed to CheckUtils.isEmptyString.
        tranNum.setText(CheckUtils.isEmptyString(mProductInfo.getTranNum() + ""));
    }
}
