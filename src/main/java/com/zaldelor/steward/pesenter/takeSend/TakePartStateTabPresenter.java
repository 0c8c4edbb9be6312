/*
 * Loads the paged lists for the taking tab. requestReceiving sends the page number, page size and
 * token to one of two endpoints chosen by type. On an httpCode of 200 it hands the data object to
 * receiveDataSucceed; otherwise it passes the server message to showError. requestFinish is called
 * from onFinish whatever the outcome, so the view can stop refreshing.
 */
package com.zaldelor.steward.pesenter.takeSend;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.TakePartStateTabView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 取中  子Fragment
 */

@SuppressWarnings("ALL")
public class TakePartStateTabPresenter extends BasePresenter<TakePartStateTabView> {

    public TakePartStateTabPresenter(TakePartStateTabView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 取中-收衣未取、已取件数据
     */
    public void requestReceiving(String pageNum, String pageSize, int type) {

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("pageNum", pageNum);
        mHashMap.put("pageSize", pageSize);
        mHashMap.put("accessToken", SaveParamets.getToken());

        Observable<WaitingOrderBean> observable = null;
        // type 1 queries receiveNoTake and type 2 queries received. Both yield WaitingOrderBean
        // and share a single callback.
        switch (type) {
            case 1:
                observable = apiStores.receiveNoTake(Constant.createParameter(mHashMap));
                break;
            case 2:
                observable = apiStores.received(Constant.createParameter(mHashMap));
                break;

        }

        addSubscription(observable, new ApiCallback<WaitingOrderBean>(TAG) {
            @Override
            public void onSuccess(WaitingOrderBean model) {

                if (model.getHttpCode() == 200) {
                    mvpView.receiveDataSucceed(model.getData());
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
