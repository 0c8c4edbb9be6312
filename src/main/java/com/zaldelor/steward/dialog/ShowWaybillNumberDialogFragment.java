/*
 * Subclass of the shared number-input dialog that supplies its own texts and passes the entered
 * waybill number to the CupboardSendView set through setSendView after newInstance.
 */
package com.zaldelor.steward.dialog;

import com.zaldelor.steward.view.CupboardSendView;

/**
 * 智能柜送洗录运单号：输入为空时显示错误文字、不关闭；否则关闭弹窗，把运单号交给送洗页
 * （CupboardSendView.addTransNoBack），由它去开箱。
 */
public class ShowWaybillNumberDialogFragment extends InputNumberDialogFragment {
    private CupboardSendView mSendView;

    public static ShowWaybillNumberDialogFragment newInstance() {
        return new ShowWaybillNumberDialogFragment();
    }

    public void setSendView(CupboardSendView sendView) {
        mSendView = sendView;
    }

    @Override
    protected String[] defaultTexts() {
        // Title, hint and empty-input error, in that order.
        return new String[]{"录运单号", "请输入运单号", "运单号不能为空"};
    }

    @Override
    protected void onInput(String transNo) {
        dismiss();
        // If no send view was set, the dialog still closes and the number is dropped.
        if (mSendView != null) {
            mSendView.addTransNoBack(transNo);
        }
    }
}
