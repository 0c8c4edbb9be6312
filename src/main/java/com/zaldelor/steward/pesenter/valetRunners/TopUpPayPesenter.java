/*
 * Drives an Alipay or WeChat member top-up in three calls. createPay creates the recharge order.
 * userRechargePay then uses that order's tradeSeq to either fetch the payment code or charge the
 * customer's scanned code. queryStatusBySeq checks the order's status. The first two show a
 * loading dialog that onFinish hides after success or a network failure; the status query opens no
 * dialog and overrides no onFinish. Every request carries the access token from SaveParamets, and
 * every non-200 reply goes to showError.
 */
package com.zaldelor.steward.pesenter.valetRunners;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.TopUpPayBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.TopUpPayView;

import java.util.HashMap;

/**
 * 支付宝/微信充值：建充值单，出示收款码或扫顾客付款码，查充值单状态。
 */
public class TopUpPayPesenter extends BasePresenter<TopUpPayView> {

    public TopUpPayPesenter(TopUpPayView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 建充值单：amount 为充值金额（分），withActive 1 为按充值活动充值，
     * tradeType NATIVE（出示收款码）或 MICROPAY（扫付款码），isWeChat 为微信，否则支付宝
     */
    public void createPay(String userId, String amount, String remark, int withActive, String tradeType, boolean isWeChat) {
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("userId", userId);
        mHashMap.put("amount", amount);
        mHashMap.put("remark", remark);
        mHashMap.put("withActive", String.valueOf(withActive));
        mHashMap.put("tradeType", tradeType);
        // The boolean maps to the server's payType code: true sends wx and false sends ali, so no
        // other value can go out.
        mHashMap.put("payType", isWeChat ? "wx" : "ali");
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.userRecharge(Constant.createParameter(mHashMap)), new ApiCallback<TopUpPayBean>(TAG) {
            @Override
            public void onSuccess(TopUpPayBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.createPaySuccess(model);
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

    /**
     * 付充值单：authCode 为空时取收款码（交 userRechargePaySuccess），否则用顾客的付款码扣款
     * （isMainStyle 为 true，交 userMainPaySuccess）
     */
    public void userRechargePay(String tradeSeq, String authCode, final boolean isMainStyle) {
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("tradeSeq", tradeSeq);
        mHashMap.put("authCode", authCode);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.userRechargePay(Constant.createParameter(mHashMap)), new ApiCallback<TopUpPayBean>(TAG) {
            @Override
            public void onSuccess(TopUpPayBean model) {
                // The error check comes first, so neither success callback fires for a non-200
                // reply. Only the isMainStyle flag picks which success callback receives the
                // reply; whether authCode was empty plays no part in that choice.
                if (model.getHttpCode() != 200) {
                    mvpView.showError(model.getMsg());
                } else if (isMainStyle) {
                    mvpView.userMainPaySuccess(model);
                } else {
                    mvpView.userRechargePaySuccess(model);
                }
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /** 充值单状态（轮询用，不显示加载框） */
    public void queryStatusBySeq(String tradeSeq) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("tradeSeq", tradeSeq);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.userRechargeStatus(Constant.createParameter(mHashMap)), new ApiCallback<TopUpPayBean>(TAG) {
            @Override
            public void onSuccess(TopUpPayBean model) {
                if (model.getHttpCode() == 200) {
                    // Only the status value reaches the view, not the whole reply. A network
                    // failure here still produces ApiCallback's default onFailure message, even
                    // though no loading dialog was opened.
                    mvpView.queryStatusData(model.getStatus());
                } else {
                    mvpView.showError(model.getMsg());
                }
            }
        });
    }
}
