/*
 * Lists cabinet items waiting to be sent for washing, showing each id after a "送洗件 " prefix, plus
 * an open button per row. A tap on the button is forwarded to the child-click listener with the
 * button's view id, the row position and the bound item.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.CupboardSendBean;

import java.util.List;

/**
 * 柜中待送洗的一件：编号和“开箱取件”按钮（按钮交给子控件监听，带该行数据）。
 */
public class CupboardSendAdapter extends BaseListAdapter<CupboardSendBean> {

    public CupboardSendAdapter(Context context, List<CupboardSendBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_cupboard_send;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        TextView sendNo = holder.getView(R.id.send_no);
        final CupboardSendBean item = mDataList.get(position);
        sendNo.setText("送洗件 " + item.getId());
        // The listener is replaced on every bind and captures that bind's position and item. A tap
        // does nothing while no child listener is set.
        holder.getView(R.id.send_open_btn).setOnClickListener(v -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onChildItemClick(v.getId(), position, item);
            }
        });
    }
}
