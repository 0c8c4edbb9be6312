/*
 * Powers the courier's take-and-send list. One request loads a page of orders, and two actions
 * post an order id: receiving clothing at the store and customer sign-off. The two actions differ
 * only in the endpoint. Each builds its body with orderParams and runs through act, which shows
 * loading, reports success together with the acted-on row, and hides loading at the end.
 */
package com.zaldelor.steward.pesenter.takeSend;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.TakeSendPieceBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.TakeSendView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 取送首页：快递员手上全部取送订单，接收与签收
 */
public class TakeSendPresenter extends BasePresenter<TakeSendView> {

    public TakeSendPresenter(TakeSendView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 取送订单的一页
     */
    public void requestTakeSendData(String pageNum, String pageSize) {
        // The page values arrive already as strings and are put in unchanged, unlike the int pages
        // in the other presenters.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("pageNum", pageNum);
        mHashMap.put("pageSize", pageSize);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.takeSendAllData(Constant.createParameter(mHashMap)), new ApiCallback<TakeSendPieceBean>(TAG) {
            @Override
            public void onSuccess(TakeSendPieceBean model) {
                if (model.getHttpCode() == 200) {
                    // Only data.list reaches the view. A non-200 code goes to requestDataFailure
                    // instead of showError, and onFinish calls requestFinish.
                    mvpView.receiveTakeSendDataSucceed(model.getData().getList());
                } else {
                    mvpView.requestDataFailure(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                mvpView.requestFinish();
            }
        });
    }

    /**
     * 到店接收待送的衣物
     */
    public void receivingSend(TakeSendPieceBean.ListBean mListBean) {
        act(apiStores.receivingSend(Constant.createParameter(orderParams(mListBean))), mListBean);
    }

    /**
     * 客户签收
     */
    public void signParcel(TakeSendPieceBean.ListBean mListBean) {
        act(apiStores.signParcel(Constant.createParameter(orderParams(mListBean))), mListBean);
    }

    private HashMap<String, String> orderParams(TakeSendPieceBean.ListBean mListBean) {
        HashMap<String, String> mHashMap = new HashMap<>();
        // The order id is sent under "orderId", converted with String.valueOf whatever type getId
        // returns.
        mHashMap.put("orderId", String.valueOf(mListBean.getId()));
        mHashMap.put("accessToken", SaveParamets.getToken());
        return mHashMap;
    }

    private void act(Observable<StringBean> observable, final TakeSendPieceBean.ListBean mListBean) {
        mvpView.showLoading();
        addSubscription(observable, new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    // Receiving and signing both land in receivingSucceed, so the view cannot tell
                    // them apart from the callback. It gets back the same row object it passed in,
                    // plus the server message.
                    mvpView.receivingSucceed(mListBean, model.getMsg());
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
