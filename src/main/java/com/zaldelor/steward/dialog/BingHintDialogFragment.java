/*
 * Two-button hint dialog whose message and optional title come from arguments set by newInstance.
 * Both buttons share one click handler, so the host can only tell them apart by the parent id it
 * receives. Either button closes the dialog before the listener runs.
 */
package com.zaldelor.steward.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.listener.DialogSubmitListener;

/**
 * 提示弹窗（如“请先打开 NFC 再读卡”）：点“取消”或“去打开”都关闭弹窗，并把所点按钮的 id
 * （R.id.edit_name_cancel / R.id.edit_name_submit）作为 parent 交给监听。
 */
public class BingHintDialogFragment extends BaseDialogFragment {
    private DialogSubmitListener mListener;

    /**
     * @param message 提示语
     * @param title   标题，空时不显示
     */
    public static BingHintDialogFragment newInstance(String message, String title) {
        BingHintDialogFragment fragment = new BingHintDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSubmitClickListener(DialogSubmitListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bing_hint, container, false);
        String title = getArguments().getString("title");
        TextView titleView = view.findViewById(R.id.dialog_title);
        titleView.setText(title);
        // An empty or null title hides the title view; the message gets no such check.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(getArguments().getString("message"));
        // v.getId() is R.id.edit_name_cancel or R.id.edit_name_submit and the message is always
        // null. Closing by back press or by touching outside does not reach the listener, because
        // the listener is only called here.
        View.OnClickListener onClick = v -> {
            dismiss();
            if (mListener != null) {
                mListener.onSubmitClick(v.getId(), null);
            }
        };
        view.findViewById(R.id.edit_name_cancel).setOnClickListener(onClick);
        view.findViewById(R.id.edit_name_submit).setOnClickListener(onClick);
        return view;
    }
}
