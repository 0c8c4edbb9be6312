/*
 * Loads one page of recharge activities. topUpZaiXian sends pageNum, pageSize and the access
 * token. On httpCode 200 it hands the page's list to the view, and otherwise it shows the server
 * message. It calls loadfinish when the request ends, whether the request succeeded or failed on
 * the network.
 */
package com.zaldelor.steward.pesenter.valetRunners;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.PageBean;
import com.zaldelor.steward.bean.RechargeBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.valetRunners.TopUpZaiXianView;

import java.util.HashMap;

/**
 * 在线充值：充值活动的列表，分页。
 */
public class TopUpZaiXianPresenter extends BasePresenter<TopUpZaiXianView> {

    public TopUpZaiXianPresenter(TopUpZaiXianView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /** 第 pageNum 页（从 1 起），每页 pageSize 条 */
    public void topUpZaiXian(int pageNum, int pageSize) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("pageNum", String.valueOf(pageNum));
        mHashMap.put("pageSize", String.valueOf(pageSize));
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.rechargeList(Constant.createParameter(mHashMap)), new ApiCallback<PageBean<RechargeBean>>(TAG) {
            @Override
            public void onSuccess(PageBean<RechargeBean> model) {
                if (model.getHttpCode() == 200) {
                    // The view receives just the list from getData().getList(), not the PageBean
                    // itself.
                    mvpView.listSucceed(model.getData().getList());
                } else {
                    mvpView.showError(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // No loading dialog was opened for this request, so onFinish calls loadfinish
                // instead of hideLoading.
                mvpView.loadfinish();
            }
        });
    }
}
