/*
 * Binds one product row in a clothing list: name, count, unit price, discount, subtotal and bind
 * code. The presence of a bind code picks the bind button's background and text. A click on that
 * button is passed to the child-click listener with the button id, the position and the item.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.ProductListBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

public class StorageClothingListAdapter extends BaseListAdapter<ProductListBean> {

    public StorageClothingListAdapter(Context mContext, List<ProductListBean> datas) {
        super(mContext, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_storage_clothing_list;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        TextView price = holder.getView(R.id.price);
        TextView totalPrice = holder.getView(R.id.total_price);
        TextView cnt = holder.getView(R.id.cnt);
        TextView name = holder.getView(R.id.name);
        TextView discount = holder.getView(R.id.discount);
        Button mbingBtn = holder.getView(R.id.bing_btn);
        TextView bindCode = holder.getView(R.id.bindCode);
        final ProductListBean item = mDataList.get(position);
        name.setText(CheckUtils.isEmptyString(item.getProductName()));
        // The stored count is divided by 100 before display, so a stored 300 shows "x3" when the
        // count is an integer type.
        cnt.setText("x" + item.getCount() / 100);
        price.setText("￥" + CheckUtils.isEmptyNumber(item.getServiceAmt()));
        String discounts = CheckUtils.isDiscount(item.getDiscount());
        // The background is chosen here and the text below, both from the same empty check on the
        // bind code: green with "tied" when a code exists, blue with "tie" otherwise.
        if (!CheckUtils.isEmpty(item.getBindCode())) {
            mbingBtn.setBackgroundResource(R.drawable.green_bt_selector);
        } else {
            mbingBtn.setBackgroundResource(R.drawable.blue_bt_selector);
        }
        mbingBtn.setVisibility(item.isEnableBindCode() ? View.VISIBLE : View.GONE);
        bindCode.setText(CheckUtils.isEmptyString(item.getBindCode()));
        if (CheckUtils.isEmpty(item.getBindCode())) {
            mbingBtn.setText(R.string.tie_the);
        } else {
            mbingBtn.setText(R.string.has_been_tied);
        }
        // When isDiscount yields text it is shown as "*" + value + "折"; an empty result clears the
        // view so a recycled row keeps no old discount.
        if (CheckUtils.isEmpty(discounts)) {
            discount.setText("");
        } else {
            discount.setText("*" + discounts + "折");
        }
        totalPrice.setText("￥" + CheckUtils.isEmptyNumber(item.getSubtotal()));
        // Unlike the other adapters' handlers, this one checks the listener for null and passes
        // the bound item as well as the position.
        mbingBtn.setOnClickListener(v -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onChildItemClick(R.id.bing_btn, position, getItem(position));
            }
        });


    }


}
