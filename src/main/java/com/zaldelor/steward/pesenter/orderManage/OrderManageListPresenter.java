/*
 * Loads one page of the store's orders filtered by date range, payment state, order state and
 * keyword, and hands the whole bean to orderTable. Every filter goes into the map as passed and
 * then through Constant.createParameter. A non-200 code goes to showError, onFinish calls
 * loadfinish, and no loading dialog is shown.
 */
package com.zaldelor.steward.pesenter.orderManage;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.OrderQuiryTabeleBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.OrderManageListView;

import java.util.HashMap;

/**
 * 订单管理：本店订单按下单日期、支付状态、订单状态和关键字筛选后的一页。
 */
public class OrderManageListPresenter extends BasePresenter<OrderManageListView> {

    public OrderManageListPresenter(OrderManageListView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * @param startTime 下单日期起（yyyy/MM/dd），空为不限
     * @param endTime   下单日期止（含当天），空为不限
     * @param payStatus 0 未支付、1 已支付，空为不限
     * @param statusVal 订单状态值，空为不限
     * @param keyword   订单号/手机号/会员卡号
     */
    public void qrderQuiryData(int pageNum, int pageSize, String startTime, String endTime,
                               String payStatus, String statusVal, String keyword) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        // The page numbers are joined to an empty string, so 1 becomes "1".
        mHashMap.put("pageNum", pageNum + "");
        mHashMap.put("pageSize", pageSize + "");
        // Filters are put in unchanged, including empty strings or null, which HashMap accepts as
        // values. Nothing here trims or drops them.
        mHashMap.put("startTime", startTime);
        mHashMap.put("endTime", endTime);
        mHashMap.put("payStatus", payStatus);
        mHashMap.put("statusVal", statusVal);
        mHashMap.put("keyword", keyword);
        addSubscription(apiStores.orderQuiryTable(Constant.createParameter(mHashMap)),
                new ApiCallback<OrderQuiryTabeleBean>(TAG) {
                    @Override
                    public void onSuccess(OrderQuiryTabeleBean model) {
                        if (model.getHttpCode() == 200) {
                            // The whole bean is forwarded, so the view reads both the rows and any
                            // paging fields from it.
                            mvpView.orderTable(model);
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
