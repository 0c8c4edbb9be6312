/*
 * Shows one storage order's details from a serialized OrderInfoBean plus paid and printable flags,
 * all packed into arguments by newInstance. onCreateView reads the bean back and keeps it in a
 * field. The print button uses that field to pass the order id to the listener after closing the
 * dialog.
 */
package com.zaldelor.steward.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.listener.DialogSubmitListener;

/**
 * 入库订单信息：订单号、门店、应收金额、支付状态。可打印时有“打印小票”：关闭弹窗并把订单 id
 * 作为 message 交给监听（parent 为 R.id.dialog_sure）。
 */
public class OrderInfoDialogFragment extends BaseDialogFragment {
    private StorageListBean.OrderInfoBean mOrderInfo;
    private DialogSubmitListener mListener;

    public static OrderInfoDialogFragment newInstance(StorageListBean.OrderInfoBean orderInfo, boolean isPaid, boolean isEnablePrint) {
        OrderInfoDialogFragment fragment = new OrderInfoDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPaid", isPaid);
        args.putBoolean("isEnablePrint", isEnablePrint);
        args.putSerializable("orderInfo", orderInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSubmitClickListener(DialogSubmitListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_info, container, false);
        Bundle args = getArguments();
        // The fields below are read from this bean without a null check, so the fragment has to be
        // created through newInstance.
        mOrderInfo = (StorageListBean.OrderInfoBean) args.getSerializable("orderInfo");
        ((TextView) view.findViewById(R.id.order_info_no)).setText(mOrderInfo.getOrderNo());
        ((TextView) view.findViewById(R.id.order_info_store)).setText(mOrderInfo.getStoreName());
        ((TextView) view.findViewById(R.id.order_info_price)).setText("¥" + mOrderInfo.getPaymentPrice());
        ((TextView) view.findViewById(R.id.order_info_pay_state)).setText(args.getBoolean("isPaid") ? "已支付" : "未支付");
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        View print = view.findViewById(R.id.dialog_sure);
        // When printing is disabled the button is hidden, but its handler stays attached.
        print.setVisibility(args.getBoolean("isEnablePrint") ? View.VISIBLE : View.GONE);
        print.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                // Only this button reaches the listener; cancel and other dismissals do not.
                mListener.onSubmitClick(v.getId(), mOrderInfo.getId());
            }
        });
        return view;
    }
}
