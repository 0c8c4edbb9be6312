/*
 * Handles receiving delivery orders by scan. It pages through the orders scan-received under the
 * current access token, receives one order by its number, and clears the list of scan records.
 * Every request carries the saved access token and treats httpCode 200 as success; other codes
 * show the server message. The list call reports its end with loadfinish, while the receive and
 * clear calls wrap the request in showLoading and hideLoading.
 */
package com.zaldelor.steward.pesenter.takeSend;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.HttpBean;
import com.zaldelor.steward.bean.TakeSendPieceBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.SendScanReceiveView;

import java.util.HashMap;

/**
 * 派件扫码接件：扫订单号接收、已接收列表、清空记录
 */
public class SendScanReceivePresenter extends BasePresenter<SendScanReceiveView> {

    public SendScanReceivePresenter(SendScanReceiveView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 扫码接收过的订单的一页
     */
    public void queryReceiverList(int pageNum, int pageSize) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("pageNum", String.valueOf(pageNum));
        mHashMap.put("pageSize", String.valueOf(pageSize));
        mHashMap.put("accessToken", SaveParamets.getToken());
        // The response reuses TakeSendPieceBean. Here the whole data object goes to the view,
        // whereas TakeSendPresenter unwraps getData().getList().
        addSubscription(apiStores.queryReceiverList(Constant.createParameter(mHashMap)), new ApiCallback<TakeSendPieceBean>(TAG) {
            @Override
            public void onSuccess(TakeSendPieceBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.queryReceiverListSucceed(model.getData());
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
     * 按订单号接收一单
     */
    public void scanReceiverOrder(String orderNo) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderNo", orderNo);
        mHashMap.put("accessToken", SaveParamets.getToken());
        mvpView.showLoading();
        addSubscription(apiStores.scanReceiverOrder(Constant.createParameter(mHashMap)), new ApiCallback<HttpBean>(TAG) {
            @Override
            public void onSuccess(HttpBean model) {
                if (model.getHttpCode() == 200) {
                    // The view receives the raw HttpBean, so it reads the message or data of the
                    // receive result itself.
                    mvpView.receiveSucceed(model);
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
     * 清空扫码接收的记录（订单本身仍是已接收）
     */
    public void deleteByReceiverOrder() {
        // The request carries no order or page key, only the access token.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        mvpView.showLoading();
        addSubscription(apiStores.deleteByReceiverOrder(Constant.createParameter(mHashMap)), new ApiCallback<HttpBean>(TAG) {
            @Override
            public void onSuccess(HttpBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.delSucceed(model);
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
