/*
 * Reports the result of taking an order. The Builder collects the success flag, order id and
 * failure text into arguments and attaches the listener directly. onCreateView uses the success
 * flag to pick the title, the message and whether the view-order button appears. Only that button
 * calls the listener; cancel and other dismissals do not.
 */
package com.zaldelor.steward.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.listener.DialogSubmitListener;

/**
 * 接单结果弹窗。接单成功时可点“查看订单”：关闭弹窗并把订单 id 作为 message 交给监听
 * （parent 为 R.id.dialog_sure）；失败时显示失败原因，只能关闭。
 */
public class OrderReceivDialogFragment extends BaseDialogFragment {
    private DialogSubmitListener mListener;

    public static Builder createBuilder(FragmentManager manager) {
        return new Builder(manager);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_receiv, container, false);
        Bundle args = getArguments();
        // A missing flag reads false, so a dialog built without isReceivingSucceed shows the
        // failure layout with errorMsg, which is null if never set.
        boolean succeed = args.getBoolean("isReceivingSucceed");
        String orderId = args.getString("orderId");
        ((TextView) view.findViewById(R.id.dialog_title)).setText(succeed ? "接单成功" : "接单失败");
        ((TextView) view.findViewById(R.id.dialog_message)).setText(succeed
                ? "订单已加入您的待取件列表，请按时上门取件" : args.getString("errorMsg"));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        View sure = view.findViewById(R.id.dialog_sure);
        // On failure the button is hidden, so orderId is only passed back after a successful take.
        sure.setVisibility(succeed ? View.VISIBLE : View.GONE);
        sure.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onSubmitClick(v.getId(), orderId);
            }
        });
        return view;
    }

    /**
     * The listener is held outside the Bundle because arbitrary objects cannot go into fragment
     * arguments. A fragment the system recreates therefore has no listener, and the null check
     * skips the call.
     */
    public static final class Builder {
        private final FragmentManager mManager;
        private final Bundle mArgs = new Bundle();
        private DialogSubmitListener mListener;

        private Builder(FragmentManager manager) {
            mManager = manager;
        }

        /** true：接单成功；false：接单失败 */
        public Builder isReceivingSucceed(boolean val) {
            mArgs.putBoolean("isReceivingSucceed", val);
            return this;
        }

        public Builder orderId(String val) {
            mArgs.putString("orderId", val);
            return this;
        }

        /** 接单失败的原因 */
        public Builder errorMsg(String val) {
            mArgs.putString("errorMsg", val);
            return this;
        }

        public Builder mDialogSubmitListener(DialogSubmitListener val) {
            mListener = val;
            return this;
        }

        public void show() {
            OrderReceivDialogFragment fragment = new OrderReceivDialogFragment();
            fragment.setArguments(mArgs);
            fragment.mListener = mListener;
            // Each show call creates a new fragment that shares this Builder's Bundle.
            fragment.show(mManager, OrderReceivDialogFragment.class.getName());
        }
    }
}
