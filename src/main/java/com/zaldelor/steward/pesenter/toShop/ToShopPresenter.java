/*
 * Looks up a scanned batch code or order code for in-store intake and returns the matching id and
 * code to the view. queryToShopCode shows loading, adds the token, and puts the scanned text under
 * a mode-specific key. It then subscribes to the matching endpoint and, on an httpCode of 200,
 * calls onSearchSucceed with the id, the code and the original searchMode, so the view knows which
 * kind of code was found. Other codes go to showError, and hideLoading runs from onFinish in both
 * branches.
 */
package com.zaldelor.steward.pesenter.toShop;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.BatchToShopBean;
import com.zaldelor.steward.bean.OrderToShopBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.ui.toShop.ToShopFragment;
import com.zaldelor.steward.view.ToShopView;

import io.reactivex.Observable;

import java.util.HashMap;

public class ToShopPresenter extends BasePresenter<ToShopView> {

    public ToShopPresenter(ToShopView view, String TAG) {
        super(view, TAG);
    }

    /**
     * 洗衣扫码入店 - 扫描批次码或订单码
     *
     * @param number     扫描批次或订单码
     * @param searchMode 查询模式-100:扫描批次码,101:扫描订单码
     */
    public void queryToShopCode(final String number, final int searchMode) {
        // Loading is shown before the mode is checked. The hideLoading call lives inside each
        // branch's callback.
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());

        // BATCH_TO_SHOP_FLAG sends the scanned text as batchCode, ORDER_TO_SHOP_FLAG as orderNo.
        // Each branch has its own response type and so its own callback.
        switch (searchMode) {
            case ToShopFragment.BATCH_TO_SHOP_FLAG:
                mHashMap.put("batchCode", number);
                Observable<BatchToShopBean> observable =
                        apiStores.queryToShopBatchCode(Constant.createParameter(mHashMap));
                addSubscription(observable, new ApiCallback<BatchToShopBean>(TAG) {
                    @Override
                    public void onSuccess(BatchToShopBean model) {

                        if (model.getHttpCode() == 200) {
                            // The batch response exposes getId and getCode. They are passed as the
                            // id and code for the view.
                            mvpView.onSearchSucceed(model.getData().getId(), model.getData().getCode(), searchMode);
                        } else {
                            mvpView.showError(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        mvpView.hideLoading();
                    }
                });
                break;
            case ToShopFragment.ORDER_TO_SHOP_FLAG:
                mHashMap.put("orderNo", number);
                Observable<OrderToShopBean> observable1 =
                        apiStores.queryToShopOrderCode(Constant.createParameter(mHashMap));
                addSubscription(observable1, new ApiCallback<OrderToShopBean>(TAG) {
                    @Override
                    public void onSuccess(OrderToShopBean model) {

                        if (model.getHttpCode() == 200) {
                            // The order response uses getOrderId and getOrderNo instead. They fill
                            // the same id and code slots of onSearchSucceed, so the view receives
                            // one shape for both modes.
                            mvpView.onSearchSucceed(model.getData().getOrderId(), model.getData().getOrderNo(), searchMode);
                        } else {
                            mvpView.showError(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // hideLoading runs from onFinish whether the lookup succeeds or returns an
                        // error code.
                        mvpView.hideLoading();
                    }
                });
                break;
        }

    }


}
