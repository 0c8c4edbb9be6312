/*
 * Feeds the smart cupboard home screen from a scanned cupboard code. One call loads the cupboard's
 * details, and another loads the numbers of orders waiting to be taken for washing and to be
 * returned. Both build their parameters with codeParams and treat httpCode 200 as success, passing
 * the whole response bean to the view; other codes go to showError.
 */
package com.zaldelor.steward.pesenter.takeSend;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.CupboardInfoBean;
import com.zaldelor.steward.bean.CupboardTakeSendCntBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.CupboardMainView;

import java.util.HashMap;

/**
 * 智能柜首页：按柜码取柜子信息与送洗、回柜单数
 */
public class CupboardMainPresenter extends BasePresenter<CupboardMainView> {

    public CupboardMainPresenter(CupboardMainView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * Shared request body of cupboardCode plus the saved access token. The empty-count queries in
     * CupboardBackPresenter and CupboardBackSuccessPresenter also use it.
     */
    static HashMap<String, String> codeParams(String cupboardCode) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("cupboardCode", cupboardCode);
        mHashMap.put("accessToken", SaveParamets.getToken());
        return mHashMap;
    }

    /**
     * 柜子信息
     */
    public void cupboardInfoDetail(String cupboardCode) {
        mvpView.showLoading();
        addSubscription(apiStores.cupboardInfoDetail(Constant.createParameter(codeParams(cupboardCode))), new ApiCallback<CupboardInfoBean>(TAG) {
            @Override
            public void onSuccess(CupboardInfoBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.cupboardInfoSuccess(model);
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
     * 送洗（待取）与回柜（待送）单数
     */
    public void queryTakeSendCnt(String cupboardCode) {
        // Only the detail call shows a loading indicator. This count call has no showLoading and
        // no onFinish, so its result arrives without touching the indicator.
        addSubscription(apiStores.queryTakeSendCnt(Constant.createParameter(codeParams(cupboardCode))), new ApiCallback<CupboardTakeSendCntBean>(TAG) {
            @Override
            public void onSuccess(CupboardTakeSendCntBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.queryTakeSendCnt(model);
                } else {
                    mvpView.showError(model.getMsg());
                }
            }
        });
    }
}
