/*
 * Serves the screen shown after a successful return: it re-reads the empty-box counts and can open
 * one more box for an order already placed in the cupboard. The count query mirrors
 * CupboardBackPresenter, and the open request reuses CupboardBackListPresenter.openParams. Both
 * therefore send the same parameters as their first-time counterparts and differ only in the
 * endpoint.
 */
package com.zaldelor.steward.pesenter.takeSend;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.CupboardBoxCntBean;
import com.zaldelor.steward.bean.CupboardOpenBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.CupboardBackSuccessView;

/**
 * 回柜成功：空箱数，衣物放不下时为同一订单再开一个箱
 */
public class CupboardBackSuccessPresenter extends BasePresenter<CupboardBackSuccessView> {

    public CupboardBackSuccessPresenter(CupboardBackSuccessView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    public void queryEmptyCnt(String cupboardCode) {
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

    /**
     * 为已回柜的订单再开一个 boxType（1 横柜，2 竖柜）的空箱
     */
    public void appendOpen(String cupboardCode, String orderNo, int boxType) {
        mvpView.showLoading();
        // The result goes to sendOpenSuccess, the same view callback name used for the first open.
        // The loading indicator shown above is cleared in onFinish.
        addSubscription(apiStores.appendOpen(Constant.createParameter(CupboardBackListPresenter.openParams(cupboardCode, orderNo, boxType))), new ApiCallback<CupboardOpenBean>(TAG) {
            @Override
            public void onSuccess(CupboardOpenBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.sendOpenSuccess(model);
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
