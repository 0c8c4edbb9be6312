/*
 * Supports withdrawal in two steps: bankCardList fetches the bound cards, then tradeAuditapply
 * submits an amount against one card's walletId. The card list call shows no loading and, on a 200
 * reply, always gives the view a non-null list. The apply call shows loading, hides it in
 * onFinish, and echoes the entered amount back with the server's message.
 */
package com.zaldelor.steward.pesenter.me.myEarnings;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.BankCardListBena;
import com.zaldelor.steward.bean.PageBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.DecimalUtil;
import com.zaldelor.steward.view.me.myEarnings.WithdrawView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 余额提现：取已绑定的银行卡，提交提现申请。
 */
public class WithdrawPesenter extends BasePresenter<WithdrawView> {
    public WithdrawPesenter(WithdrawView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    public void bankCardList() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.tradeWalletlist(Constant.createParameter(mHashMap)),
                new ApiCallback<PageBean<BankCardListBena.ListBean>>(TAG) {
                    @Override
                    public void onSuccess(PageBean<BankCardListBena.ListBean> model) {
                        if (model.getHttpCode() == 200) {
                            // A null data or list becomes an empty ArrayList, so the view gets a
                            // list it can iterate even when the server omits it.
                            mvpView.bankCardListSucceed(model.getData() == null || model.getData().getList() == null
                                    ? new ArrayList<>() : model.getData().getList());
                        } else {
                            // The card list has no onFinish, because nothing was shown for it to
                            // hide.
                            mvpView.showError(model.getMsg());
                        }
                    }
                });
    }

    /** amount 为要提现的金额（元，如 "30.00"），walletId 为收款银行卡的 id */
    public void tradeAuditapply(String amount, String walletId) {
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        // 金额以分发送，如 "30.00" 元发 "3000"
        mHashMap.put("amount", DecimalUtil.multiply(amount));
        // walletId is sent as given, next to the converted amount.
        mHashMap.put("walletId", walletId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.tradeAuditapply(Constant.createParameter(mHashMap)),
                new ApiCallback<StringBean>(TAG) {
                    @Override
                    public void onSuccess(StringBean model) {
                        if (model.getHttpCode() == 200) {
                            // The view receives the amount string as the caller passed it, in yuan
                            // rather than the converted value, plus the server's msg as the
                            // success text.
                            mvpView.withdrawSucceed(amount, model.getMsg());
                        } else {
                            mvpView.showError(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        mvpView.hideLoading();
                    }
                });
    }
}
