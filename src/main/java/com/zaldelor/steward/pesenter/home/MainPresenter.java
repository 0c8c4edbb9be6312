/*
 * Fetches the counts for the home screen. takeCount sends only the saved token and hands a 200
 * ValetCountBean to valetCountSucceed, or the msg to showError.
 */
package com.zaldelor.steward.pesenter.home;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.ValetCountBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.MainView;

import java.util.HashMap;

/**
 * 首页：取未读消息数与底部栏、揽派送页上的各类订单数
 */
public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 未读消息数与各类订单数
     */
    public void takeCount() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        // Has no loading indicator and no onFinish, so the screen stays usable while the counts
        // load.
        addSubscription(apiStores.takeCount(Constant.createParameter(mHashMap)), new ApiCallback<ValetCountBean>(TAG) {
            @Override
            public void onSuccess(ValetCountBean model) {
                if (model.getHttpCode() == 200) {
                    // The whole bean is passed on; this presenter reads nothing from it except
                    // httpCode.
                    mvpView.valetCountSucceed(model);
                } else {
                    mvpView.showError(model.getMsg());
                }
            }
        });
    }
}
