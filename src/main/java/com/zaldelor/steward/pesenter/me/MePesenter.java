/*
 * Serves a MeView: it fetches the balance and income summary and switches the working state. Both
 * methods send only the stored access token, wrapped by Constant.createParameter, and subscribe
 * through addSubscription. On httpCode 200 the whole response bean goes to the view. Otherwise the
 * message is passed to T.show rather than to the view. onFinish calls hideLoading in both cases.
 */
package com.zaldelor.steward.pesenter.me;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.MyEarningBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.me.MeView;

import io.reactivex.Observable;

import java.util.HashMap;

public class MePesenter extends BasePresenter<MeView> {
    public MePesenter(MeView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    public void balanceIncome() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.balanceIncome(Constant.createParameter(mHashMap)),
                new ApiCallback<MyEarningBean>(TAG) {
                    @Override
                    public void onSuccess(MyEarningBean model) {
                        if (model.getHttpCode() == 200) {
                            // The full MyEarningBean is passed, not just getData, so the view
                            // reads any fields it needs from the bean.
                            mvpView.locaBalanceSuccess(model);
                        } else {
                            T.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        mvpView.hideLoading();
                    }
                });
    }

    public void setWorkingState(boolean isSwitchOpen){
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        Observable<StringBean> observable;
        // A true flag calls rest and a false flag calls onLine. Both endpoints share the
        // StringBean callback below.
        if(isSwitchOpen){
            observable = apiStores.rest(Constant.createParameter(mHashMap));
        }else {
            observable = apiStores.onLine(Constant.createParameter(mHashMap));
        }
        addSubscription(observable, new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if(model.getHttpCode()==200){
                    mvpView.workStateSuccess(model);
                }else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
