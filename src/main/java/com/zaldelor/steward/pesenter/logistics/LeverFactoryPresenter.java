/*
 * Mirrors the entry list for the outbound direction. leverFactory calls the logistics endpoint and
 * hands only data to leverFactorySucceed, and transferLeverFactory calls the transfer endpoint and
 * hands the whole bean to leverTransSucceed. Responses reuse EnterFactoryBean and
 * TransFerEnterFactoryBean, so both directions parse the same shape. Every request carries
 * loadType, page number, page size and token from params; a non-200 code goes to showError and
 * onFinish calls loadfinish.
 */
package com.zaldelor.steward.pesenter.logistics;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerEnterFactoryBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.logistics.LeverFactoryView;

import java.util.HashMap;

/**
 * 出厂列表：loadType 1 袋号（批次）、2 订单、3 衣物；物流员看自己未到店的，中转员看出厂方向已入站的。
 */
public class LeverFactoryPresenter extends BasePresenter<LeverFactoryView> {

    public LeverFactoryPresenter(LeverFactoryView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /** 物流员：未到店的一页 */
    public void leverFactory(int loadType, int pageNum, int pageSize) {
        // Parameters go out unchecked; a loadType outside 1 to 3 is sent as it is.
        addSubscription(apiStores.leverFactory(Constant.createParameter(params(loadType, pageNum, pageSize))),
                new ApiCallback<EnterFactoryBean>(TAG) {
                    @Override
                    public void onSuccess(EnterFactoryBean model) {
                        if (model.getHttpCode() == 200) {
                            mvpView.leverFactorySucceed(model.getData());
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

    /** 中转员：出厂方向已入站的一页 */
    public void transferLeverFactory(int loadType, int pageNum, int pageSize) {
        addSubscription(apiStores.transferLeverFactory(Constant.createParameter(params(loadType, pageNum, pageSize))),
                new ApiCallback<TransFerEnterFactoryBean>(TAG) {
                    @Override
                    public void onSuccess(TransFerEnterFactoryBean model) {
                        if (model.getHttpCode() == 200) {
                            // Only the transfer path forwards the whole bean; leverFactory
                            // forwards only getData().
                            mvpView.leverTransSucceed(model);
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
     * A private copy of the helper in EnterFactoryPresenter, so a change to one does not reach the
     * other screen. For example, loadType 1, page 3, size 20 sends "1", "3" and "20" plus the
     * current token.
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
