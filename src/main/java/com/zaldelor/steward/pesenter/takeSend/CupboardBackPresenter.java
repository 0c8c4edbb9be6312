/*
 * Asks the server for a cupboard's empty-box counts, reusing CupboardMainPresenter.codeParams for
 * the cupboardCode and access token. An httpCode of 200 passes the CupboardBoxCntBean to
 * queryEmptyCntSuccess, and other codes show the message.
 */
package com.zaldelor.steward.pesenter.takeSend;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.CupboardBoxCntBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.CupboardBackView;

/**
 * 回柜：横柜、竖柜的空箱数
 */
public class CupboardBackPresenter extends BasePresenter<CupboardBackView> {

    public CupboardBackPresenter(CupboardBackView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    public void queryEmptyCnt(String cupboardCode) {
        // There is no showLoading and no onFinish here, so the query runs without any loading or
        // finish signal to the view.
        addSubscription(apiStores.queryEmptyCnt(Constant.createParameter(CupboardMainPresenter.codeParams(cupboardCode))), new ApiCallback<CupboardBoxCntBean>(TAG) {
            @Override
            public void onSuccess(CupboardBoxCntBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.queryEmptyCntSuccess(model);
                } else {
                    mvpView.showError(model.getMsg());
                }
            }
        });
    }
}
