/*
 * Shows an order's amount breakdown from five arguments that newInstance packs and onCreateView
 * reads back. It keeps two independent listeners. AmountDetailListener hears only the change-price
 * button. The DialogSubmitListener is called from onDismiss, so it fires on every way of closing,
 * including after the change-price button has dismissed the dialog.
 */
package com.zaldelor.steward.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.listener.AmountDetailListener;
import com.zaldelor.steward.listener.DialogSubmitListener;

/**
 * 入库订单的金额明细：订单金额、送件费、取件费（元），改过价时另有改价后金额。允许改价时有
 * “修改订单总额”：关闭弹窗并调用 AmountDetailListener.changePrice()。弹窗关闭时（无论怎样关闭）
 * 调用 setOnSubmitClickListener 给的监听（parent 0，message null）。
 */
public class AmountDetailDialogFragment extends BaseDialogFragment {
    private AmountDetailListener mListener;
    private DialogSubmitListener mSubmitListener;

    /**
     * @param modifyPrice   改价后的金额，没改过价时为空串
     * @param isChangePrice 是否允许改价
     */
    public static AmountDetailDialogFragment newInstance(String orderPrice, String sendCarriage, String takeCarriage,
                                                         String modifyPrice, boolean isChangePrice) {
        AmountDetailDialogFragment fragment = new AmountDetailDialogFragment();
        Bundle args = new Bundle();
        args.putString("orderPrice", orderPrice);
        args.putString("sendCarriage", sendCarriage);
        args.putString("takeCarriage", takeCarriage);
        args.putString("modifyPrice", modifyPrice);
        args.putBoolean("isChangePrice", isChangePrice);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(AmountDetailListener listener) {
        mListener = listener;
    }

    public void setOnSubmitClickListener(DialogSubmitListener listener) {
        mSubmitListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_amount_detail, container, false);
        Bundle args = getArguments();
        String modifyPrice = args.getString("modifyPrice");
        ((TextView) view.findViewById(R.id.amount_order_price)).setText("¥" + args.getString("orderPrice"));
        ((TextView) view.findViewById(R.id.amount_send_carriage)).setText("¥" + args.getString("sendCarriage"));
        ((TextView) view.findViewById(R.id.amount_take_carriage)).setText("¥" + args.getString("takeCarriage"));
        ((TextView) view.findViewById(R.id.amount_modify_price)).setText("¥" + modifyPrice);
        // An empty or missing modifyPrice hides the whole modified-amount row, even though its
        // text was set just above.
        view.findViewById(R.id.amount_modify_layout).setVisibility(TextUtils.isEmpty(modifyPrice) ? View.GONE : View.VISIBLE);
        View changePrice = view.findViewById(R.id.amount_change_price);
        // The button is always in the layout; the flag only toggles its visibility, and a missing
        // flag reads false, which hides it.
        changePrice.setVisibility(args.getBoolean("isChangePrice") ? View.VISIBLE : View.GONE);
        changePrice.setOnClickListener(v -> {
            // dismiss is called before changePrice, so this path also reaches onDismiss and the
            // submit listener.
            dismiss();
            if (mListener != null) {
                mListener.changePrice();
            }
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cancel, the change-price button and any other dismissal all end here, so the host hears
        // every close with parent 0 and a null message.
        super.onDismiss(dialog);
        if (mSubmitListener != null) {
            mSubmitListener.onSubmitClick(0, null);
        }
    }
}
