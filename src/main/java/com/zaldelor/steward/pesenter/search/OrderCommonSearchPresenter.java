/*
 * Builds a paged keyword search for either the order-acceptance screen or the take/send screen,
 * sends it, and reports the result to the view. searchSrt fills one parameter map with the page,
 * the keyword and the token, then picks the endpoint from searchFlag. On an httpCode of 200 it
 * passes the result list to receiveSearchDataSucceed; otherwise it passes the server message to
 * showError. requestFinish runs from onFinish, and a flag that matches neither case shows a toast
 * and sends nothing.
 */
package com.zaldelor.steward.pesenter.search;

import android.util.Log;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.TakeSendPieceBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.ui.search.OrderCommonSearchActivity;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.search.OrderCommonSearchView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 订单搜索Presenter
 */

public class OrderCommonSearchPresenter extends BasePresenter<OrderCommonSearchView> {

    public OrderCommonSearchPresenter(OrderCommonSearchView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 取送-查询搜索
     * @param searchFlag  1--接单界面,2--取送
     * @param searchValue 搜索关键字key
     * @param pageNum 当前页面
     * @param pageSize 数据大小
     */
    public void searchSrt(int searchFlag, String searchValue, String pageNum, String pageSize) {

        // pageNum and pageSize are forwarded as the caller's strings. The token is read again from
        // SaveParamets on every call, so a refreshed token applies to the next search.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("pageNum", pageNum);
        mHashMap.put("pageSize", pageSize);
        mHashMap.put("searchValue", searchValue);
        mHashMap.put("accessToken", SaveParamets.getToken());
        Observable<TakeSendPieceBean> observable = null;
        // searchFlag picks the endpoint: SEARCH_FLAG_RECEIVING_ORDER queries orders waiting to be
        // accepted, SEARCH_FLAG_TAKE_SEND queries all take/send data. Both send the same parameter
        // map.
        switch (searchFlag) {
            case OrderCommonSearchActivity.SEARCH_FLAG_RECEIVING_ORDER:
                Log.d("接单", "searchSrt: ");
                observable = apiStores.queryWaitOrder(Constant.createParameter(mHashMap));
                break;
            case OrderCommonSearchActivity.SEARCH_FLAG_TAKE_SEND:
                Log.d("取送", "searchSrt: ");
                observable = apiStores.queryTakeSendAllData(Constant.createParameter(mHashMap));
                break;
        }

        // observable is still null only when searchFlag matches neither case, for example 0. Then
        // the method shows "参数错误！" and returns without subscribing, so this call never reaches
        // requestFinish.
        if (observable == null) {
            T.show("参数错误！");

        } else {
            addSubscription(observable, new ApiCallback<TakeSendPieceBean>(TAG) {
                @Override
                public void onSuccess(TakeSendPieceBean model) {
                    // Success is judged by the httpCode field in the response body. Only the list
                    // inside data reaches the view, not the paging data around it.
                    if (model.getHttpCode() == 200) {
                        mvpView.receiveSearchDataSucceed(model.getData().getList());
                    } else {
                        mvpView.showError(model.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    mvpView.requestFinish();
                }
            });
        }

    }

}
