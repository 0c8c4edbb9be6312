/*
 * Shows the chosen clothing items as a strip of names in adapter_remove_clothing_item cells. The
 * adapter binds only the name and sets no listener, so any removal is handled outside this class.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.AddClothingItem;

import java.util.List;

/**
 * 多选页上方的已选条：每项一个名称，点一下把它移出（由页面处理）。
 */
public class RemoveClothingAdapter extends BaseListAdapter<AddClothingItem> {

    public RemoveClothingAdapter(Context context, List<AddClothingItem> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_remove_clothing_item;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView name = holder.getView(R.id.name);
        name.setText(mDataList.get(position).getName());
    }
}
