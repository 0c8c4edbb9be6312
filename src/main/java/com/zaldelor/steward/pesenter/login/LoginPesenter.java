/*
 * Logs in with an account and password, showing loading before the request and hiding it in
 * onFinish. The password is hashed with CipherUtils.md5 before it goes into the map, and unlike
 * the other requests no accessToken is put in the map.
 */
package com.zaldelor.steward.pesenter.login;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.LoginBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CipherUtils;
import com.zaldelor.steward.view.login.LoginView;

import java.util.HashMap;

/**
 * 密码登录：密码以 MD5 发送，失败时显示服务器的提示。
 */
public class LoginPesenter extends BasePresenter<LoginView> {
    public LoginPesenter(LoginView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    public void login(String phone, String password) {
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        // The phone argument is sent under the key account.
        mHashMap.put("account", phone);
        mHashMap.put("password", CipherUtils.md5(password));
        addSubscription(apiStores.login(Constant.createParameter(mHashMap)), new ApiCallback<LoginBean>(TAG) {
            @Override
            public void onSuccess(LoginBean model) {
                if (model.getHttpCode() == 200) {
                    // The whole LoginBean is passed on, not just its data.
                    mvpView.loadloginSucceed(model);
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
