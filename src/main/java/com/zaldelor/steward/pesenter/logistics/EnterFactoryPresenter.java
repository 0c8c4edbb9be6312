/*
 * Loads pages of items awaiting factory entry for two roles, both using the four parameters built
 * by params. enterFactory calls the logistics endpoint and passes only model.getData() to
 * enterFactorySucceed, while transferEnterFactory calls the transfer endpoint and passes the whole
 * TransFerEnterFactoryBean to enterTransFerSucceed. Both route non-200 codes to showError and end
 * the list load with loadfinish in onFinish.
 */
package com.zaldelor.steward.pesenter.logistics;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerEnterFactoryBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.logistics.EnterFactoryView;

import java.util.HashMap;

/**
 * 入厂列表：loadType 1 袋号、2 订单、3 衣物；物流员看自己未入厂的，中转员看入厂方向已入站的。
 */
public class EnterFactoryPresenter extends BasePresenter<EnterFactoryView> {

    public EnterFactoryPresenter(EnterFactoryView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /** 物流员：未入厂的一页 */
    public void enterFactory(int loadType, int pageNum, int pageSize) {
        // loadType, pageNum and pageSize are sent as given; nothing here checks that loadType lies
        // in 1 to 3.
        addSubscription(apiStores.enterFactory(Constant.createParameter(params(loadType, pageNum, pageSize))),
                new ApiCallback<EnterFactoryBean>(TAG) {
                    @Override
                    public void onSuccess(EnterFactoryBean model) {
                        if (model.getHttpCode() == 200) {
                            mvpView.enterFactorySucceed(model.getData());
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

    /** 中转员：入厂方向已入站的一页 */
    public void transferEnterFactory(int loadType, int pageNum, int pageSize) {
        addSubscription(apiStores.transferEnterFactory(Constant.createParameter(params(loadType, pageNum, pageSize))),
                new ApiCallback<TransFerEnterFactoryBean>(TAG) {
                    @Override
                    public void onSuccess(TransFerEnterFactoryBean model) {
                        if (model.getHttpCode() == 200) {
                            // The transfer path forwards the whole bean, not just its data, unlike
                            // enterFactory above.
                            mvpView.enterTransFerSucceed(model);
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
     * Builds a fresh map on each call, so the two requests never share parameters, and the token
     * is read at call time. Numbers become strings through String.valueOf, e.g. loadType 2, page
     * 1, size 20 send "2", "1" and "20".
     */
    private static HashMap<String, String> params(int loadType, int pageNum, int pageSize) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("loadType", String.valueOf(loadType));
        mHashMap.put("pageNum", String.valueOf(pageNum));
        mHashMap.put("pageSize", String.valueOf(pageSize));
        mHashMap.put("accessToken", SaveParamets.getToken());
        return mHashMap;
    }
}
