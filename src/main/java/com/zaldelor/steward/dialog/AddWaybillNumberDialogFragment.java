/*
 * Records a waybill number or a factory waybill number for one order. The Builder puts type,
 * orderId and the dialog texts into the fragment arguments and hands the listener straight to the
 * new instance. The inherited input dialog rejects empty input and passes anything else to
 * onInput. onInput sends token, orderId, number and type to addTransNo through save. Only after
 * save reports success does the listener hear of it, with a parent code mapped from the type.
 */
package com.zaldelor.steward.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.listener.DialogSubmitListener;
import com.zaldelor.steward.retrofit.ApiClient;
import com.zaldelor.steward.retrofit.ApiStores;

import java.util.HashMap;

/**
 * 给订单录运单号（isAddTransNo 0，默认）或工厂运单号（isAddTransNo 3）。输入为空时显示错误文字、
 * 不关闭；否则交服务器保存（addTransNo），成功后关闭弹窗，把单号作为 message 交给监听，
 * parent 为 {@link #TRANS_NO}（运单号）或 {@link #FACTORY_TRANS_NO}（工厂运单号）。
 */
public class AddWaybillNumberDialogFragment extends InputNumberDialogFragment {
    /** 单号类型：运单号、工厂运单号 */
    public static final int TYPE_TRANS_NO = 0;
    public static final int TYPE_FACTORY_TRANS_NO = 3;
    /** 交给监听的 parent：运单号、工厂运单号 */
    public static final int TRANS_NO = 1111;
    public static final int FACTORY_TRANS_NO = 1580;

    /**
     * Set only by Builder.show as a plain field, not an argument, so a fragment the system
     * recreates has no listener and the null check skips the callback.
     */
    private DialogSubmitListener mListener;

    public static Builder createBuilder(FragmentManager manager) {
        return new Builder(manager);
    }

    @Override
    protected String[] defaultTexts() {
        return new String[]{"录运单号", "请输入运单号", "运单号不能为空"};
    }

    @Override
    protected void onInput(String transNo) {
        // A missing type falls back to TYPE_TRANS_NO, so a dialog built without isAddTransNo
        // records an ordinary waybill number.
        int type = getArguments().getInt("type", TYPE_TRANS_NO);
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", SaveParamets.getToken());
        map.put("orderId", getArguments().getString("orderId"));
        map.put("transNo", transNo);
        // The server gets the raw type, e.g. "3" for a factory number, while the listener gets the
        // mapped parent code below.
        map.put("type", String.valueOf(type));
        save(ApiClient.retrofit().create(ApiStores.class).addTransNo(Constant.createParameter(map)), () -> {
            if (mListener != null) {
                // Type 3 maps to parent 1580, and every other type maps to 1111, including values
                // other than 0 and 3.
                mListener.onSubmitClick(type == TYPE_FACTORY_TRANS_NO ? FACTORY_TRANS_NO : TRANS_NO, transNo);
            }
        });
    }

    public static final class Builder {
        private final FragmentManager mManager;
        private final Bundle mArgs = new Bundle();
        private DialogSubmitListener mListener;

        private Builder(FragmentManager manager) {
            mManager = manager;
        }

        /** 录哪种单号：{@link #TYPE_TRANS_NO} 或 {@link #TYPE_FACTORY_TRANS_NO} */
        public Builder isAddTransNo(int val) {
            mArgs.putInt("type", val);
            return this;
        }

        public Builder orderId(String val) {
            mArgs.putString("orderId", val);
            return this;
        }

        public Builder mTitle(String val) {
            mArgs.putString("title", val);
            return this;
        }

        /** 输入框的提示文字 */
        public Builder hint(String val) {
            mArgs.putString("hint", val);
            return this;
        }

        /** 输入为空时显示的错误文字 */
        public Builder error(String val) {
            mArgs.putString("error", val);
            return this;
        }

        public Builder mListener(DialogSubmitListener val) {
            mListener = val;
            return this;
        }

        public void show() {
            AddWaybillNumberDialogFragment fragment = new AddWaybillNumberDialogFragment();
            fragment.setArguments(mArgs);
            fragment.mListener = mListener;
            // Each show builds a new fragment on the same Bundle, so calling show twice on one
            // Builder opens two dialogs.
            fragment.show(mManager, AddWaybillNumberDialogFragment.class.getName());
        }
    }
}
