/*
 * Drives the sending tab: it loads paged order lists, marks a single order as sent or signed, and
 * fetches payment details. Each method builds a map holding accessToken, wraps it with
 * Constant.createParameter and subscribes through the base presenter. On an httpCode of 200 it
 * hands the data to a view callback; otherwise it passes the server message to showError. List
 * loads end with requestFinish and single-order actions end with hideLoading. unlockOrder chains
 * into payInfo on success, so payment details are fetched only after the unlock request returns
 * 200.
 */
package com.zaldelor.steward.pesenter.takeSend;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.SendPieceStateTabView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 送中  子Fragment-Presenter
 */

@SuppressWarnings("ALL")
public class SendPieceStateTabPresenter extends BasePresenter<SendPieceStateTabView> {

    public SendPieceStateTabPresenter(SendPieceStateTabView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 送件-等待送件、客户签收数据
     */
    public void requestReceiving(String pageNum, String pageSize, int type) {

        // A raw HashMap is used here, and "" + turns a null pageNum into the text "null" rather
        // than leaving the value null.
        HashMap mHashMap = new HashMap();
        mHashMap.put("pageNum", "" + pageNum);
        mHashMap.put("pageSize", "" + pageSize);
        mHashMap.put("accessToken", SaveParamets.getToken());

        Observable<WaitingOrderBean> observable = null;
        // type 1 queries waitTake and type 2 queries waitSend. Both return WaitingOrderBean, so
        // one callback serves both.
        switch (type) {
            case 1:
                observable = apiStores.waitTake(Constant.createParameter(mHashMap));
                break;
            case 2:
                observable = apiStores.waitSend(Constant.createParameter(mHashMap));
                break;
        }


        addSubscription(observable, new ApiCallback<WaitingOrderBean>(TAG) {
            @Override
            public void onSuccess(WaitingOrderBean model) {

                if (model.getHttpCode() == 200) {
                    // The whole data object goes to the view, not just its list, unlike the search
                    // presenter.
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


    /**
     * 等待送件-送衣
     *
     * @param mListBean 送衣数据
     */
    public void receivingSend(final WaitingOrderBean.ListBean mListBean) {

        // The loading indicator is shown before the request and hidden in onFinish, whether the
        // call succeeds or fails.
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        // mListBean is final so that the callback can hand the same item back to receivingSucceed,
        // which tells the view which row the result belongs to.
        mHashMap.put("orderId", mListBean.getId());
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.receivingSend(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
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


    /**
     * 送件-客户签字
     *
     * @param mListBean 送衣数据
     */
    public void signParcel(final WaitingOrderBean.ListBean mListBean) {
        mvpView.showLoading();
        HashMap mHashMap = new HashMap();
        // Appending "" makes the id a string; a null id would be sent as the text "null".
        mHashMap.put("orderId", mListBean.getId() + "");
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.signParcel(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    // Signing reports through the same receivingSucceed callback as receivingSend,
                    // so the view handles both results in one place.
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


    /**
     * 在线支付
     * 获取支付详情
     *
     * @param id 订单id
     */
    public void payInfo(String id) {
        HashMap<String, String> mHashMap = new HashMap<>();
        // This endpoint takes the order under the key "id", while unlockOrder and the other
        // actions use "orderId".
        mHashMap.put("id", id);
        mHashMap.put("accessToken", SaveParamets.getToken());
        mvpView.showLoading();
        addSubscription(apiStores.payInfo(Constant.createParameter(mHashMap)), new ApiCallback<OrderInfoBean>(TAG) {
            @Override
            public void onSuccess(OrderInfoBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.receivingPayInfoSucceed(model.getData());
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
     * 送衣-在线支付
     * 解锁订单后获取支付详情
     *
     * @param orderId 订单id
     */
    public void unlockOrder(String orderId) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", orderId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        // No loading indicator is shown here; it appears only once payInfo runs.
        addSubscription(apiStores.unlockOrder(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    // orderId is captured by the anonymous callback, so it must stay effectively
                    // final. The same id is reused to load the payment details, which shows and
                    // then hides the loading indicator itself.
                    payInfo(orderId);
                } else {
                    mvpView.showError(model.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


}
