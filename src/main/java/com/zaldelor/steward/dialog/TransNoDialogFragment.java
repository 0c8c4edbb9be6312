/*
 * Tag-binding dialog that is built through Builder, which collects the clothing id and display
 * texts into an argument Bundle, holds the listener, and then creates and shows the fragment.
 * onInput reads the clothing id back from those arguments. It sends the token, the clothing id and
 * the entered code to the bindCode API through the base class save helper. It also passes save an
 * action that hands the code to the listener.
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
 * 给入库衣物绑定标签号。输入为空时显示错误文字、不关闭；否则交服务器保存（bindCode），成功后
 * 关闭弹窗，把标签号作为 message 交给监听，parent 为 {@link #BIND_CODE}。
 */
public class TransNoDialogFragment extends InputNumberDialogFragment {
    /** 交给监听的 parent：绑定了标签号 */
    public static final int BIND_CODE = 1520;

    /**
     * Set directly by Builder.show. It may be null, in which case the bind request is still sent
     * but no listener is called.
     */
    private DialogSubmitListener mListener;

    public static Builder createBuilder(FragmentManager manager) {
        return new Builder(manager);
    }

    @Override
    protected String[] defaultTexts() {
        return new String[]{"绑定", "请输入标签号", "标签号不能为空"};
    }

    @Override
    protected void onInput(String bindCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", SaveParamets.getToken());
        // When the dialog is created through Builder, getArguments is never null because show
        // always sets the Bundle. The value is null unless clothingId was called.
        map.put("clothingId", getArguments().getString("clothingId"));
        map.put("bindCode", bindCode);
        // The action gives the listener the entered code as its message, not anything read from
        // the server reply.
        save(ApiClient.retrofit().create(ApiStores.class).bindCode(Constant.createParameter(map)), () -> {
            if (mListener != null) {
                mListener.onSubmitClick(BIND_CODE, bindCode);
            }
        });
    }

    public static final class Builder {
        private final FragmentManager mManager;
        private final Bundle mArgs = new Bundle();
        private DialogSubmitListener mListener;

        /**
         * The constructor is private, so instances come only from createBuilder.
         */
        private Builder(FragmentManager manager) {
            mManager = manager;
        }

        /** 入库衣物的 id */
        public Builder clothingId(String val) {
            mArgs.putString("clothingId", val);
            return this;
        }

        public Builder mTitle(String val) {
            mArgs.putString("title", val);
            return this;
        }

        /** 调用方只传 false：绑定的是标签号，不是转单号 */
        public Builder isAddTransNo(boolean val) {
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

        /**
         * Each call creates a new fragment that shares this builder's Bundle object. The fragment
         * is tagged with the class name.
         */
        public void show() {
            TransNoDialogFragment fragment = new TransNoDialogFragment();
            fragment.setArguments(mArgs);
            fragment.mListener = mListener;
            fragment.show(mManager, TransNoDialogFragment.class.getName());
        }
    }
}
