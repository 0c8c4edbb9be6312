/*
 * Loads one page of pickup orders matching a search value and shares its parameter builder with
 * PickSearchPresenter. Results go to loadSuccess, non-200 messages go to loadFail rather than
 * showError, and onFinish calls loadfinish.
 */
package com.zaldelor.steward.pesenter.pickClothing;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.OrdersListBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.PickListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 取衣订单列表的一页。
 */
public class PickListPresenter extends BasePresenter<PickListView> {

    public PickListPresenter(PickListView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    public void pickTakeList(String searchValue, int pageNum, int pageSize) {
        // params already returns the wrapped map, so it goes to the API without another
        // createParameter call.
        addSubscription(apiStores.pickTakeList(params(searchValue, pageNum, pageSize)),
                new ApiCallback<OrdersListBean>(TAG) {
                    @Override
                    public void onSuccess(OrdersListBean model) {
                        if (model.getHttpCode() == 200) {
                            mvpView.loadSuccess(model);
                        } else {
                            mvpView.loadFail(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        mvpView.loadfinish();
                    }
                });
    }

    /** 取衣查询的参数：searchValue（手机号/会员卡号/订单号）与页码 */
    static Map<String, String> params(String searchValue, int pageNum, int pageSize) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        // One field carries a phone number, card number or order number alike, sent untouched.
        mHashMap.put("searchValue", searchValue);
        mHashMap.put("pageNum", pageNum + "");
        mHashMap.put("pageSize", pageSize + "");
        return Constant.createParameter(mHashMap);
    }
}
