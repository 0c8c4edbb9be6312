/*
 * Backs the cupboard-return screen: it pages through the orders already returned to one cupboard
 * and asks the server to open an empty box of a given type for an order. Paging uses cupboardId
 * while opening uses cupboardCode, so the caller needs both identifiers. Both requests add the
 * saved access token. An httpCode of 200 reaches the view's success method, and anything else goes
 * to showError.
 */
package com.zaldelor.steward.pesenter.takeSend;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.CupboardBackOrderBean;
import com.zaldelor.steward.bean.CupboardOpenBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.pesenter.ListAnswer;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.CupboardBackListView;

import java.util.HashMap;

/**
 * 回柜：按订单号开一个空箱放入衣物，已回柜订单列表
 */
public class CupboardBackListPresenter extends BasePresenter<CupboardBackListView> {

    public CupboardBackListPresenter(CupboardBackListView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 本柜已回柜订单的一页
     */
    public void queryBackOrderList(String cupboardId, int pageNum, int pageSize) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("cupboardId", cupboardId);
        mHashMap.put("pageNum", String.valueOf(pageNum));
        mHashMap.put("pageSize", String.valueOf(pageSize));
        mHashMap.put("accessToken", SaveParamets.getToken());
        // The list call shows no loading indicator first and signals its end with loadfinish
        // rather than hideLoading.
        addSubscription(apiStores.queryBackOrderList(Constant.createParameter(mHashMap)), new ApiCallback<ListAnswer<CupboardBackOrderBean>>(TAG) {
            @Override
            public void onSuccess(ListAnswer<CupboardBackOrderBean> model) {
                if (model.getHttpCode() == 200) {
                    mvpView.queryCupboardListSuccess(model.getData());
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
     * 为订单开一个 boxType（1 横柜，2 竖柜）的空箱
     */
    public void sendOpen(String cupboardCode, String orderNo, int boxType) {
        mvpView.showLoading();
        // The whole CupboardOpenBean is handed to sendOpenSuccess, not just one field of it.
        addSubscription(apiStores.sendOpen(Constant.createParameter(openParams(cupboardCode, orderNo, boxType))), new ApiCallback<CupboardOpenBean>(TAG) {
            @Override
            public void onSuccess(CupboardOpenBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.sendOpenSuccess(model);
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
     * It is package-private and static, so CupboardBackSuccessPresenter.appendOpen sends exactly
     * the same four keys as sendOpen. boxType goes through String.valueOf without a range check,
     * so 2 becomes "2" and any other int is sent as is.
     */
    static HashMap<String, String> openParams(String cupboardCode, String orderNo, int boxType) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("cupboardCode", cupboardCode);
        mHashMap.put("orderNo", orderNo);
        mHashMap.put("boxType", String.valueOf(boxType));
        mHashMap.put("accessToken", SaveParamets.getToken());
        return mHashMap;
    }
}
