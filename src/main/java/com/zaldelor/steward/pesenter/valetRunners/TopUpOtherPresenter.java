/*
 * Redeems a recharge card for a member. redeem sends the card code, the member id and the stored
 * access token through the shared request path. It shows a loading dialog while the request runs,
 * then passes the server message to the view either as a success or as an error.
 */
package com.zaldelor.steward.pesenter.valetRunners;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.valetRunners.TopUpOtherView;

import java.util.HashMap;

/**
 * 充值卡充值：凭卡密给会员充值。
 */
public class TopUpOtherPresenter extends BasePresenter<TopUpOtherView> {

    public TopUpOtherPresenter(TopUpOtherView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /** code 为充值卡卡密，userId 为会员 */
    public void redeem(String code, String userId) {
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("code", code);
        mHashMap.put("userId", userId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.redeem(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                // Only httpCode 200 counts as redeemed. Any other code, including a 401 after the
                // login-expired event has been posted, is shown as an error with the server's
                // message.
                if (model.getHttpCode() == 200) {
                    mvpView.redeemSucceed(model.getMsg());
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
