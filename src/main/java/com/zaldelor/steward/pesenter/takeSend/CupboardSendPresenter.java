/*
 * Lists, one page at a time, the laundry items in a cupboard that are waiting to be taken. For a
 * chosen item it records the waybill number and asks the server to open that item's box. Paging
 * uses cupboardId, while opening sends the item's id, transNo and the cupboardCode. A response
 * with httpCode 200 goes to the matching view method, and other codes reach showError with the
 * server message.
 */
package com.zaldelor.steward.pesenter.takeSend;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.CupboardOpenBean;
import com.zaldelor.steward.bean.CupboardSendBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.pesenter.ListAnswer;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.CupboardSendView;

import java.util.HashMap;

/**
 * 智能柜送洗：柜中待取的送洗件，录运单号后开箱取出
 */
public class CupboardSendPresenter extends BasePresenter<CupboardSendView> {

    public CupboardSendPresenter(CupboardSendView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * 待送洗的一页
     */
    public void querySendList(String cupboardId, int pageNum, int pageSize) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("cupboardId", cupboardId);
        mHashMap.put("pageNum", String.valueOf(pageNum));
        mHashMap.put("pageSize", String.valueOf(pageSize));
        mHashMap.put("accessToken", SaveParamets.getToken());
        // The list shows no loading indicator and ends with loadfinish. The page data goes to
        // queryCupboardInfoSuccess.
        addSubscription(apiStores.querySendList(Constant.createParameter(mHashMap)), new ApiCallback<ListAnswer<CupboardSendBean>>(TAG) {
            @Override
            public void onSuccess(ListAnswer<CupboardSendBean> model) {
                if (model.getHttpCode() == 200) {
                    mvpView.queryCupboardInfoSuccess(model.getData());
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
     * 给送洗件录上运单号并打开它所在的箱
     */
    public void takeOpen(String sendId, String transNo, String cupboardCode) {
        HashMap<String, String> mHashMap = new HashMap<>();
        // The send item's identifier is sent under the key "id", not "sendId".
        mHashMap.put("id", sendId);
        mHashMap.put("transNo", transNo);
        mHashMap.put("cupboardCode", cupboardCode);
        mHashMap.put("accessToken", SaveParamets.getToken());
        // Loading starts only after the map is built, just before the request, and onFinish hides
        // it again.
        mvpView.showLoading();
        addSubscription(apiStores.takeOpen(Constant.createParameter(mHashMap)), new ApiCallback<CupboardOpenBean>(TAG) {
            @Override
            public void onSuccess(CupboardOpenBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.openSuccess(model);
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
