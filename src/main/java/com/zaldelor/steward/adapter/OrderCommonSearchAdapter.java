/*
 * Binds search results for take/send orders into list rows. Each bind reads the item at the
 * position from the base adapter's data list, shows a head image, the order number and the status
 * text, and picks which party's name, phone and address to show from the numeric status value.
 * Every text view is written on each bind, so a reused row shows no text left over from an earlier
 * item.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.TakeSendPieceBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.ImageUtils;

import java.util.List;

public class OrderCommonSearchAdapter extends BaseListAdapter<TakeSendPieceBean.ListBean> {


    public OrderCommonSearchAdapter(Context context, List<TakeSendPieceBean.ListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_order_search;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {

        ImageView userHeadImg = holder.getView(R.id.search_user_img);
        TextView userName = holder.getView(R.id.tv_user_name);
        TextView userPhone = holder.getView(R.id.tv_user_phone);
        TextView tvStatus = holder.getView(R.id.status);
        TextView tvOrderNo = holder.getView(R.id.search_no);
        TextView tvAddress = holder.getView(R.id.tv_address);

        TakeSendPieceBean.ListBean item = mDataList.get(position);

        // An empty path clears any drawable left from an earlier binding and falls back to the
        // default image as background; otherwise ImageUtils loads the path into the view.
        if (TextUtils.isEmpty(item.getHeadimgPath())){
            userHeadImg.setImageDrawable(null);
            userHeadImg.setBackgroundResource(R.drawable.default_img);
        }else {
            ImageUtils.loadHeadImage(mContext, item.getHeadimgPath(), userHeadImg);
        }

        // Statuses 1, 3 and 5 show the take-side name, phone and address, and 38 and 41 show the
        // send side. Any other status shows only the order number and status text.
        if (item.getStatusVal() == 1 || item.getStatusVal() == 3 || item.getStatusVal() == 5) {
            userName.setText(CheckUtils.isEmptyString(item.getTakeName()));
            userPhone.setText(CheckUtils.isEmptyString(item.getTakePhone()));
            tvOrderNo.setText(CheckUtils.isEmptyString(item.getOrderNo()));
            tvStatus.setText(CheckUtils.isEmptyString(item.getStatusText()));
            tvAddress.setText(CheckUtils.isEmptyString(item.getTakeAddress()));
        } else if (item.getStatusVal() == 38 || item.getStatusVal() == 41) {
            userName.setText(CheckUtils.isEmptyString(item.getSendName()));
            userPhone.setText(CheckUtils.isEmptyString(item.getSendPhone()));
            tvOrderNo.setText(CheckUtils.isEmptyString(item.getOrderNo()));
            tvStatus.setText(CheckUtils.isEmptyString(item.getStatusText()));
            tvAddress.setText(item.getSendAddress());
        } else {
            // The party fields are blanked here rather than left alone, so a reused row cannot
            // show a previous item's name, phone or address.
            userName.setText("");
            userPhone.setText("");
            tvOrderNo.setText(CheckUtils.isEmptyString(item.getOrderNo()));
            tvStatus.setText(CheckUtils.isEmptyString(item.getStatusText()));
            tvAddress.setText("");
        }

    }
}
