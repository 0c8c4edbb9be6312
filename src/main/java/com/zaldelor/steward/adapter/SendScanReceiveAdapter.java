/*
 * Lists orders received by scanning: order number, status text, recipient name and phone, delivery
 * address and receive time. The text fields pass through CheckUtils.isEmptyString, and the time
 * passes through MyDateUtils.formatDataTime behind a fixed "接收时间：" label.
 */
package com.zaldelor.steward.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseListAdapter;
import com.zaldelor.steward.base.BaseViewHolder;
import com.zaldelor.steward.bean.TakeSendPieceBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

/**
 * 扫码接收过的订单：订单号、状态、收件人、送件地址和接收时间。
 */
public class SendScanReceiveAdapter extends BaseListAdapter<TakeSendPieceBean.ListBean> {

    public SendScanReceiveAdapter(Context context, List<TakeSendPieceBean.ListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_send_scan_receive;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        TextView orderNo = holder.getView(R.id.orderNo);
        TextView status = holder.getView(R.id.status);
        TextView userName = holder.getView(R.id.tv_user_name);
        TextView userPhone = holder.getView(R.id.tv_user_phone);
        TextView address = holder.getView(R.id.tv_address);
        TextView receivedTime = holder.getView(R.id.receivedTime);
        TakeSendPieceBean.ListBean item = mDataList.get(position);
        orderNo.setText(CheckUtils.isEmptyString(item.getOrderNo()));
        status.setText(CheckUtils.isEmptyString(item.getStatusText()));
        // The person and address shown come from the send-side fields: getSendName, getSendPhone
        // and getSendAddress.
        userName.setText(CheckUtils.isEmptyString(item.getSendName()));
        userPhone.setText(CheckUtils.isEmptyString(item.getSendPhone()));
        address.setText(CheckUtils.isEmptyString(item.getSendAddress()));
        // The label is always prefixed, whatever formatDataTime returns.
        receivedTime.setText("接收时间：" + MyDateUtils.formatDataTime(item.getReceivedTime()));
    }
}
