/*
 * Binds cart rows showing price, name, count and an optional selected service name, each with add
 * and subtract buttons. Both buttons share one listener. It sends the clicked button's id, the
 * position and the item at that position to the base adapter's child-click listener, so the
 * receiver tells add from subtract by the id. This adapter does not change counts itself; it only
 * displays the count held by each item.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.ShoppingBean;
import com.zaldelor.steward.util.CheckUtils;

import java.util.List;

public class ShoppCountAdapter extends BaseListAdapter<ShoppingBean> {


    public ShoppCountAdapter(Context context, List<ShoppingBean> mHomeBean) {
        super(context, mHomeBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_shopp_count;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ShoppingBean item = mDataList.get(position);
        TextView serveName = holder.getView(R.id.serve_name);
        TextView pice = holder.getView(R.id.pice);
        TextView name = holder.getView(R.id.name);
        TextView count = holder.getView(R.id.count);
        Button addBtn = holder.getView(R.id.add_btn);
        Button subtractBtn = holder.getView(R.id.subtract_btn);

        pice.setText("￥" + CheckUtils.isEmptyNumber(Integer.valueOf(item.getPrice())));
        name.setText(CheckUtils.isEmptyString(item.getName()));
        count.setText(item.getCount() + "");


        // The service line is shown only when a service name has been selected, wrapped in a fixed
        // service label; otherwise it is hidden so a reused row drops an earlier item's service.
        if (!CheckUtils.isEmpty(item.getSelectServiceName())) {
            serveName.setVisibility(View.VISIBLE);
            serveName.setText("服务（" + item.getSelectServiceName() + ")");
        }else {
            serveName.setVisibility(View.GONE);

        }
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while no child-click listener is set.
                if (!CheckUtils.isNull(mOnItemChildClickListener)) {
                    ShoppingBean item = mDataList.get(position);

                    mOnItemChildClickListener.onChildItemClick(v.getId(), position, item);
                }
            }
        };

        subtractBtn.setOnClickListener(mOnClickListener);
        addBtn.setOnClickListener(mOnClickListener);

    }


}
