/*
 * Shows stores as a grid of names for choosing the storage store, highlighting each cell from its
 * StoreBean check flag. The flag is the only selection state, so single choice depends on the
 * caller clearing the other stores' flags.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.StoreBean;

import java.util.List;

/**
 * 选择入库门店的格子，显示门店名；选中的门店高亮。
 */
public class SelectStoreAdapter extends BaseListAdapter<StoreBean> {

    public SelectStoreAdapter(Context context, List<StoreBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_select_store_item;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView storeName = holder.getView(R.id.storeName);
        StoreBean item = mDataList.get(position);
        storeName.setText(item.getName());
        // The highlight goes on the name view itself, and both colours are reset on every bind.
        storeName.setBackgroundResource(item.isCheck() ? R.color.colorPrimary : R.color.bg_gray);
        storeName.setTextColor(mContext.getResources().getColor(item.isCheck() ? R.color.white : R.color.text_black));
    }
}
