/*
 * Runs the two server steps around a storage photo: it first fetches an upload token for the view,
 * then records the uploaded photo addresses against one clothing piece. Both calls send the saved
 * access token, show a loading indicator before the request and hide it in onFinish. A body with
 * httpCode 200 triggers the view's success callback, loadQiLitoken with the token or
 * addphotoSucceed. Any other code goes to showError with the server message. The upload itself is
 * not done by this presenter, so addphotoOrder expects addresses that already exist.
 */
package com.zaldelor.steward.pesenter.storagePhoto;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.StorageSelectPhotoView;

import java.util.HashMap;

/**
 * 入库拍照：取上传凭证，照片上传后把地址记到衣物上。
 */
public class StorageSelectPhotoPresenter extends BasePresenter<StorageSelectPhotoView> {

    public StorageSelectPhotoPresenter(StorageSelectPhotoView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /** 上传凭证 */
    public void qiniutoken() {
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores.qiniutoken(Constant.createParameter(mHashMap)), new ApiCallback<UploadToken>(TAG) {
            @Override
            public void onSuccess(UploadToken model) {
                if (model.getHttpCode() == 200) {
                    // Only the token string is passed on; the httpCode and msg of the UploadToken
                    // are not forwarded.
                    mvpView.loadQiLitoken(model.getToken());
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
     * 把上传好的照片记到衣物上
     *
     * @param orderProId 衣物 id
     * @param image      照片地址，多张以逗号分隔
     */
    public void addphotoOrder(String orderProId, String image) {
        mvpView.showLoading();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        mHashMap.put("orderProId", orderProId);
        mHashMap.put("image", image);
        addSubscription(apiStores.addphotoOrder(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.addphotoSucceed();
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
