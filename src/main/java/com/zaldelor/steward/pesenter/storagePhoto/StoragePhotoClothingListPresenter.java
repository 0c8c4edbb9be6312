/*
 * Loads the clothing pieces of the order that a scanned order number or garment barcode points to,
 * and hands them to the view. The request carries the saved access token plus the scan code. A
 * body whose httpCode is 200 delivers data.proList to the view, and any other code shows the
 * server message.
 */
package com.zaldelor.steward.pesenter.storagePhoto;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.StoragePhotoClothingListView;

import java.util.HashMap;

/**
 * 入库拍照：订单号或衣物条码所在订单的衣物。
 */
public class StoragePhotoClothingListPresenter extends BasePresenter<StoragePhotoClothingListView> {

    public StoragePhotoClothingListPresenter(StoragePhotoClothingListView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    public void queryClothingList(String scanCode) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        mHashMap.put("scanCode", scanCode);
        // No showLoading precedes this request, unlike the photo calls. The only end signal the
        // view gets is loadfinish, sent from onFinish.
        addSubscription(apiStores.queryClothingList(Constant.createParameter(mHashMap)),
                new ApiCallback<StorageListBean>(TAG) {
                    @Override
                    public void onSuccess(StorageListBean model) {
                        if (model.getHttpCode() == 200) {
                            mvpView.queryClothingListSuccess(model.getData().getProList());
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
