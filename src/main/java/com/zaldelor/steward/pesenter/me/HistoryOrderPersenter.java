/*
 * Sends paged history queries and passes each response to a HistoryOrderView. Each of the three
 * loaders fills a string map with paging values and the stored access token, wraps it with
 * Constant.createParameter, picks an apiStores call, and passes the Observable to addSubscription
 * with an ApiCallback. A body httpCode of 200 sends the data to a success method that belongs to
 * that loader. Any other code sends the message to showError. Every loader calls loadfinish from
 * onFinish, outside the 200 check, so the view can end its loading state whichever branch ran.
 */
package com.zaldelor.steward.pesenter.me;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerHistoryBean;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.me.HistoryOrderView;

import io.reactivex.Observable;

import java.util.HashMap;

public class HistoryOrderPersenter extends BasePresenter<HistoryOrderView> {
    public HistoryOrderPersenter(HistoryOrderView mvpView, String TAG) {
        super(mvpView, TAG);
    }


    /**
     * type picks the endpoint: 1 calls mating and 2 calls complete. Both return WaitingOrderBean,
     * so one callback serves either.
     */
    public void loadOrders(int type,int pageNum,int pageSize) {
        HashMap<String, String> mHashMap = new HashMap<>();
        // Paging values are sent as decimal strings, built by concatenating with an empty string;
        // for example, pageNum 2 and pageSize 20 become "2" and "20".
        mHashMap.put("pageNum", pageNum + "");
        mHashMap.put("pageSize", pageSize + "");
        // storeId is always present in the parameters, but only ever with an empty value.
        mHashMap.put("storeId", "");
        mHashMap.put("accessToken", SaveParamets.getToken());

        Observable<WaitingOrderBean> observable = null;
        switch (type){
            case 1:
                observable = apiStores.mating(Constant.createParameter(mHashMap));
                break;
            case 2:
                observable = apiStores.complete(Constant.createParameter(mHashMap));
                break;
        }
        addSubscription(observable,
                new ApiCallback<WaitingOrderBean>(TAG) {
                    @Override
                    public void onSuccess(WaitingOrderBean model) {
                        // Success is judged by the httpCode field in the response body, not by the
                        // transport status.
                        if (model.getHttpCode() == 200) {
                            mvpView.receiveNoTakeSucceed(model.getData());
                        } else {
                            mvpView.showError(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // loadfinish sits in onFinish rather than in onSuccess, so it does not
                        // depend on the 200 branch.
                        mvpView.loadfinish();
                    }
                });
    }

    /**
     * itemType picks one of three endpoint pairs and statusType picks within the pair. For
     * example, itemType 2 with statusType 2 calls factoryOutOrdid, and itemType 3 with statusType
     * 1 calls reachClothingIn. Unlike loadOrders, no storeId is sent.
     */
    public void loadLogisticsOrders(int itemType,int statusType,int pageNum,int pageSize) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("pageNum", pageNum + "");
        mHashMap.put("pageSize", pageSize + "");
        mHashMap.put("accessToken", SaveParamets.getToken());

        Observable<EnterFactoryBean> observable = null;
        switch (itemType){
            case 1:
                switch (statusType){
                    case 1:
                        observable = apiStores.arriveFactoryN(Constant.createParameter(mHashMap));
                        break;
                    case 2:
                        observable = apiStores.arriveStore(Constant.createParameter(mHashMap));
                        break;
                }
                // This break leaves the outer switch. Without it, itemType 1 would fall into case
                // 2, and that inner switch would overwrite observable.
                break;
            case 2:
                switch (statusType){
                    case 1:
                        observable = apiStores.reachFactoryIn(Constant.createParameter(mHashMap));
                        break;
                    case 2:
                        observable = apiStores.factoryOutOrdid(Constant.createParameter(mHashMap));
                        break;
                }
                break;
            case 3:
                switch (statusType){
                    case 1:
                        observable = apiStores.reachClothingIn(Constant.createParameter(mHashMap));
                        break;
                    case 2:
                        observable = apiStores.reachClothingOut(Constant.createParameter(mHashMap));
                        break;
                }
                break;
        }
        addSubscription(observable,
                new ApiCallback<EnterFactoryBean>(TAG) {
                    @Override
                    public void onSuccess(EnterFactoryBean model) {
                        if (model.getHttpCode() == 200) {
                            // Results go to historyOrderSucceed, which is separate from the
                            // receiveNoTakeSucceed callback used by loadOrders.
                            mvpView.historyOrderSucceed(model.getData());
                        } else {
                            mvpView.showError(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        mvpView.loadfinish();
                    }
                });
    }


    /**
     * bizType and type are sent as parameters to a single endpoint. Nothing in the client branches
     * on them.
     */
    public void loadTransferOrders(int bizType,int type,int pageNum,int pageSize) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("pageNum", pageNum + "");
        mHashMap.put("pageSize", pageSize + "");
        mHashMap.put("bizType", bizType + "");
        mHashMap.put("type", type + "");
        mHashMap.put("accessToken", SaveParamets.getToken());

        Observable<TransFerHistoryBean> observable = apiStores.transferRelQueryHistory(Constant.createParameter(mHashMap));

        addSubscription(observable,
                new ApiCallback<TransFerHistoryBean>(TAG) {
                    @Override
                    public void onSuccess(TransFerHistoryBean model) {
                        if (model.getHttpCode() == 200) {
                            mvpView.historyTransFerSucceed(model.getData());
                        } else {
                            mvpView.showError(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        mvpView.loadfinish();
                    }
                });
    }
}
