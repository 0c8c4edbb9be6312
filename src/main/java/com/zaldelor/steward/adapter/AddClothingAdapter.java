/*
 * Binds each clothing option into a grid cell: its name, a price line and a count badge. Checked
 * cells get the primary background and white text. The check flag and count live on each
 * AddClothingItem, so a caller changes them and then refreshes the adapter to restyle a cell.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.AddClothingItem;

import java.util.List;

/**
 * 添加衣物的选项格子：名称、单价，选中的格子高亮并显示数量。
 */
public class AddClothingAdapter extends BaseListAdapter<AddClothingItem> {

    public AddClothingAdapter(Context context, List<AddClothingItem> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_add_clothing_item;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView name = holder.getView(R.id.name);
        TextView price = holder.getView(R.id.price);
        TextView count = holder.getView(R.id.count);
        AddClothingItem item = mDataList.get(position);
        name.setText(item.getName());
        // The price row is hidden when getPrice is null or empty.
        price.setVisibility(TextUtils.isEmpty(item.getPrice()) ? View.GONE : View.VISIBLE);
        price.setText("¥" + item.getPrice());
        // 选中且有数量时显示“数量+单位”，例如 2件、5元
        boolean showCount = item.isCheck() && !TextUtils.isEmpty(item.getCount());
        count.setVisibility(showCount ? View.VISIBLE : View.GONE);
        // A null unit text adds an empty string rather than "null". The text is cleared when the
        // badge is hidden, so a recycled cell keeps no stale count.
        count.setText(showCount ? item.getCount() + (item.getUnitText() == null ? "" : item.getUnitText()) : "");
        // The background and the text colour are set in both branches on every bind, because cells
        // are recycled and must not keep a previous item's highlight.
        holder.itemView.setBackgroundResource(item.isCheck() ? R.color.colorPrimary : R.color.bg_gray);
        name.setTextColor(mContext.getResources().getColor(item.isCheck() ? R.color.white : R.color.text_black));
    }
}
