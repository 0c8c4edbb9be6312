/*
 * Fetches one page of the shop's clothing list. clothingProList sends the token, paging values and
 * keyword. It passes a 200 reply to clothIngTable, or the msg to showError, and calls loadfinish
 * in onFinish so the list learns that the request has ended.
 */
package com.zaldelor.steward.pesenter.clothingManage;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.ClothIngManageBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.ClothingManageListView;

import java.util.HashMap;

/**
 * 衣物管理：本店衣物按衣物条码或顾客手机号筛选后的一页。
 */
public class ClothingManageListPresenter extends BasePresenter<ClothingManageListView> {

    public ClothingManageListPresenter(ClothingManageListView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    public void clothingProList(int pageNum, int pageSize, String keyword) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        // Page numbers and sizes are sent as strings; for example, page 2 with size 20 becomes "2"
        // and "20".
        mHashMap.put("pageNum", pageNum + "");
        mHashMap.put("pageSize", pageSize + "");
        // The keyword is put in the map as given, null included.
        mHashMap.put("keyword", keyword);
        addSubscription(apiStores.clothingProList(Constant.createParameter(mHashMap)),
                new ApiCallback<ClothIngManageBean>(TAG) {
                    @Override
                    public void onSuccess(ClothIngManageBean model) {
                        if (model.getHttpCode() == 200) {
                            mvpView.clothIngTable(model);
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
