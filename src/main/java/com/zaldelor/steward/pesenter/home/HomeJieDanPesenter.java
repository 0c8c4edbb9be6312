/*
 * Presenter for the home order-taking tab. waitOrder loads a page of pending orders and ends with
 * loadfinish instead of hideLoading. receiving and setWorkingState block the screen with
 * showLoading and hideLoading. receiving reports failures through receivingFail instead of
 * showError, so the view can link the message to the order id. setWorkingState picks the online or
 * rest endpoint from one flag, and the rest of its flow is the same for both.
 */
package com.zaldelor.steward.pesenter.home;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.HomeJieDanView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 首页-接单：待接订单、接单、开工
 */
public class HomeJieDanPesenter extends BasePresenter<HomeJieDanView> {

    public HomeJieDanPesenter(HomeJieDanView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 待接订单的一页
     */
    public void waitOrder(int pageNum, int pageSize) {
        HashMap<String, String> mHashMap = new HashMap<>();
        // For example, pageNum 1 and pageSize 10 are sent as "1" and "10".
        mHashMap.put("pageNum", String.valueOf(pageNum));
        mHashMap.put("pageSize", String.valueOf(pageSize));
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.waitOrder(Constant.createParameter(mHashMap)), new ApiCallback<WaitingOrderBean>(TAG) {
            @Override
            public void onSuccess(WaitingOrderBean model) {
                if (model.getHttpCode() == 200) {
                    // Only the inner data goes to the view, not the wrapper that holds httpCode
                    // and msg.
                    mvpView.waitOrderSucceed(model.getData());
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
     * 接单：成功与失败都由弹窗告诉快递员
     */
    public void receiving(final WaitingOrderBean.ListBean mListBean) {
        // Loading starts before the map is built. mListBean must not be null because its id is
        // read next.
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", mListBean.getId());
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.receiving(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    // The whole row is passed back on success, so the view can act on the accepted
                    // order without searching for it.
                    mvpView.receivingSucceed(mListBean, model.getMsg());
                } else {
                    // On failure only the id and the server msg are passed, not the row.
                    mvpView.receivingFail(mListBean.getId(), model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 切换工作状态：working 为 true 时开工（onLine），否则休息（rest）
     */
    public void setWorkingState(boolean working) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        // Both endpoints take the same token-only map: working set to true calls onLine, and false
        // calls rest.
        Observable<StringBean> observable = working
                ? apiStores.onLine(Constant.createParameter(mHashMap))
                : apiStores.rest(Constant.createParameter(mHashMap));
        mvpView.showLoading();
        addSubscription(observable, new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    // Only the server reply is passed to the view; the requested flag is not.
                    mvpView.workStateSuccess(model);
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
