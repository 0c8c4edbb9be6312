/*
 * Runs the payment calls behind a QuiltSweepView: creating a WeChat or Alipay order, charging a
 * customer's payment code in person, querying a transaction by seq, unlocking an order, and
 * recharging. Each method builds a string parameter map that includes the stored access token,
 * wraps it with Constant.createParameter, and subscribes through addSubscription. Where isWeChat
 * is given, it picks the wx or ali endpoint. The order, micro-pay and recharge calls show loading
 * first and hide it in onFinish. queryStatusBySeq, unlockQRCode and unlockOrder leave onFinish
 * empty and never touch the loading state.
 */
package com.zaldelor.steward.pesenter.pay;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.BalanceBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DecimalUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.QuiltSweepView;

import io.reactivex.Observable;

import java.util.HashMap;

public class QuiltSweepPesenter extends BasePresenter<QuiltSweepView> {
    public QuiltSweepPesenter(QuiltSweepView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 统一下单（微信和支付宝）
     *
     * @param orderId
     * @param isWeChat
     * @param isUseUPay
     */
    public void wxUnifiedOrder(String orderId, int balance, boolean isWeChat, boolean isUseUPay, String cpnRelId) {
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        // isUseUPay and balance exclude each other. When the flag is true, groupCardType "41" is
        // sent and balance is left out. Otherwise balance is sent as a decimal string, for example
        // 150 becomes "150".
        if (isUseUPay) {
            mHashMap.put("groupCardType", "41");
        } else {
            mHashMap.put("balance", String.valueOf(balance));
        }
        // The cpnRelId key is added only when CheckUtils.isEmpty is false for it, so with no
        // coupon the key is absent rather than blank.
        if (!CheckUtils.isEmpty(cpnRelId)) {
            mHashMap.put("cpnRelId", cpnRelId);
        }
        mHashMap.put("orderId", orderId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        Observable<BalanceBean> mobservable;
        if (isWeChat) {
            //微信
            mobservable = apiStores.wxUnifiedOrder(Constant.createParameter(mHashMap));
        } else {
            //支付宝
            mobservable = apiStores.aliUnifiedOrder(Constant.createParameter(mHashMap));
        }
        addSubscription(mobservable, new ApiCallback<BalanceBean>(TAG) {
            @Override
            public void onSuccess(BalanceBean model) {
                if (model.getHttpCode() == 200) {
                    // The response data goes to loadQRCodeData. quiltRecharge uses this same view
                    // method.
                    mvpView.loadQRCodeData(model.getData());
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
     * 面对面付款（微信和支付宝）
     *
     * @param orderId
     * @param paymentCode
     * @param isWeChat
     * @param isUseUPay
     */
    public void wxMainMicroPay(String orderId, String balance, String paymentCode, boolean isWeChat, boolean isUseUPay, String cpnRelId) {
        // Follows the same groupCardType, balance and cpnRelId rules as wxUnifiedOrder. Here
        // balance arrives already as a string and is sent unchanged, and the customer's
        // paymentCode is sent under the key authCode.
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", orderId);
        mHashMap.put("authCode", paymentCode);
        if (!CheckUtils.isEmpty(cpnRelId)) {
            mHashMap.put("cpnRelId", cpnRelId);
        }
        if (isUseUPay) {
            mHashMap.put("groupCardType", "41");
        } else {
            mHashMap.put("balance", balance);
        }
        mHashMap.put("accessToken", SaveParamets.getToken());
        Observable<StringBean> mobservable;
        if (isWeChat) {
            //微信
            mobservable = apiStores.wxMicroPay(Constant.createParameter(mHashMap));
        } else {
            //支付宝
            mobservable = apiStores.aliMicroPay(Constant.createParameter(mHashMap));
        }
        addSubscription(mobservable, new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    // On success the view receives the response message through loadPayData, not a
                    // data object.
                    mvpView.loadPayData(model.getMsg());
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
     * 流水单信息
     *
     * @param seq
     */
    public void queryStatusBySeq(String seq) {
        // Neither shows nor hides loading, and errors go to showError, so repeated calls leave the
        // loading state untouched.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("seq", seq);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.queryStatusBySeq(Constant.createParameter(mHashMap)), new ApiCallback<BalanceBean>(TAG) {
            @Override
            public void onSuccess(BalanceBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.queryStatusData(model.getData());
                } else {
                    mvpView.showError(model.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 解锁状态
     *
     * @param orderId
     */
    public void unlockQRCode(String orderId) {
        // Calls the same apiStores.unlockOrder endpoint as unlockOrder. This variant reports
        // nothing to the view. It only passes a non-200 message to T.show.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", orderId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.unlockOrder(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                // Any exception while reading the response is caught and printed here, so it does
                // not leave onSuccess.
                try {
                    if (model.getHttpCode() != 200) {
                        T.show(model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 解锁订单
     *
     * @param orderId
     */
    public void unlockOrder(String orderId, boolean isMainStyle) {
        // isMainStyle is captured by the callback and handed back unchanged to unlockOrderData,
        // which tells the view which style made the request. A non-200 code calls unlockOrderFail
        // without a message.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", orderId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.unlockOrder(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.unlockOrderData(isMainStyle);
                } else {
                    mvpView.unlockOrderFail();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 充值（微信和支付宝）
     *
     * @param userId
     * @param balance
     * @param isWeChat
     */
    public void quiltRecharge(String userId, String balance, boolean isWeChat) {
        // amount is the result of DecimalUtil.multiply on balance, not the raw balance string, and
        // userId is sent with it. The WeChat or Alipay recharge result reuses loadQRCodeData, like
        // wxUnifiedOrder.
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("amount", DecimalUtil.multiply(balance));
        mHashMap.put("userId", userId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        Observable<BalanceBean> mobservable;
        if (isWeChat) {
            mobservable = apiStores.wxRecharge(Constant.createParameter(mHashMap));
        } else {
            mobservable = apiStores.aliRecharge(Constant.createParameter(mHashMap));
        }
        addSubscription(mobservable, new ApiCallback<BalanceBean>(TAG) {
            @Override
            public void onSuccess(BalanceBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.loadQRCodeData(model.getData());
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
