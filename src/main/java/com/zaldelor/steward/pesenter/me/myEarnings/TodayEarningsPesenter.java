/*
 * Fetches earnings for one date, either for that day or for its whole month depending on dateType,
 * and hands the full bean to todayEarningSucceed. Loading is shown first and hidden in onFinish,
 * and both non-200 replies and request failures end in showError.
 */
package com.zaldelor.steward.pesenter.me.myEarnings;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.TodayEarningBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.me.myEarnings.TodayEarningsView;

import java.util.HashMap;

/**
 * 日收成/月收成：某天（dateType 1）或这天所在月份（dateType 2）的收益。
 */
public class TodayEarningsPesenter extends BasePresenter<TodayEarningsView> {
    public TodayEarningsPesenter(TodayEarningsView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /** date 为 yyyy-MM-dd */
    public void myIncome(String date, String dateType) {
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("date", date);
        // dateType is a string, so "1" or "2" goes out exactly as given, with no check.
        mHashMap.put("dateType", dateType);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.myIncome(Constant.createParameter(mHashMap)),
                new ApiCallback<TodayEarningBean>(TAG) {
                    @Override
                    public void onSuccess(TodayEarningBean model) {
                        if (model.getHttpCode() == 200) {
                            mvpView.todayEarningSucceed(model);
                        } else {
                            mvpView.showError(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.showError(msg);
                    }

                    @Override
                    public void onFinish() {
                        mvpView.hideLoading();
                    }
                });
    }
}
