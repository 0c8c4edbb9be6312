/*
 * Runs the same pickup query as the list screen but only moves on when something was found. A
 * non-200 reply shows the server message, a 200 reply with no pageInfo or an empty list shows a
 * fixed notice, and only a non-empty result reaches serarchSuccess. Loading is shown first and
 * hidden in onFinish.
 */
package com.zaldelor.steward.pesenter.pickClothing;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.OrdersListBean;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.PickSearchView;

/**
 * 取衣搜索：按手机号、会员卡号或订单号找本店可取衣的订单；一单也没有时提示，不进列表页。
 */
public class PickSearchPresenter extends BasePresenter<PickSearchView> {

    public PickSearchPresenter(PickSearchView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    public void pickTakeList(String searchValue, int pageNum, int pageSize) {
        mvpView.showLoading();
        // The parameters come from PickListPresenter.params, so both screens send identical
        // queries for the same input.
        addSubscription(apiStores.pickTakeList(PickListPresenter.params(searchValue, pageNum, pageSize)),
                new ApiCallback<OrdersListBean>(TAG) {
                    @Override
                    public void onSuccess(OrdersListBean model) {
                        if (model.getHttpCode() != 200) {
                            mvpView.showError(model.getMsg());
                        } else if (model.getPageInfo() == null || CheckUtils.isEmpty(model.getPageInfo().getList())) {
                            mvpView.showError("没有可取衣的订单");
                        } else {
                            mvpView.serarchSuccess(model);
                        }
                    }

                    @Override
                    public void onFinish() {
                        mvpView.hideLoading();
                    }
                });
    }
}
