/*
 * Records scans at a transfer station in one of two directions and keeps the station's
 * per-direction scan log. The page, count and clear requests take a boolean, which typeParams
 * turns into type "1" or "2". The scan request instead takes the type string straight from the
 * caller. An httpCode of 200 drives the view's success method, and other codes show the server
 * message.
 */
package com.zaldelor.steward.pesenter.transfer;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.BaseBean;
import com.zaldelor.steward.bean.LogisticsSacnCountBean;
import com.zaldelor.steward.bean.ScanFactoryBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.TransFerScanCodeView;

import java.util.HashMap;

/**
 * 中转扫码：扫袋号/订单号/衣物号入站，type 1 为入厂方向、2 为出厂方向；本方向的扫码记录、计数与清空。
 */
public class TransFerScanCodePresenter extends BasePresenter<TransFerScanCodeView> {

    public TransFerScanCodePresenter(TransFerScanCodeView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /** 本方向已扫记录的一页，最新的在前 */
    public void queryTransferList(boolean isEnterFactory, int pageNum, int pageSize) {
        // typeParams already holds type and accessToken, so only the paging keys are added. For
        // example, isEnterFactory false with page 3 of size 20 sends type "2", pageNum "3" and
        // pageSize "20".
        HashMap<String, String> mHashMap = typeParams(isEnterFactory);
        mHashMap.put("pageNum", String.valueOf(pageNum));
        mHashMap.put("pageSize", String.valueOf(pageSize));
        addSubscription(apiStores.queryTransferList(Constant.createParameter(mHashMap)), new ApiCallback<ScanFactoryBean>(TAG) {
            @Override
            public void onSuccess(ScanFactoryBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.selectScanSucceed(model);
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

    /** 本方向已扫的袋数、订单数、衣物数、附件数 */
    public void queryCntFactory(boolean isEnterFactory) {
        // The count query has no loading indicator and no onFinish, so the view gets only
        // querySucceed or showError.
        addSubscription(apiStores.queryCntFactory(Constant.createParameter(typeParams(isEnterFactory))), new ApiCallback<LogisticsSacnCountBean>(TAG) {
            @Override
            public void onSuccess(LogisticsSacnCountBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.querySucceed(model);
                } else {
                    mvpView.showError(model.getMsg());
                }
            }
        });
    }

    /** 扫一个袋号/订单号/衣物号入站；type "1" 入厂方向，"2" 出厂方向 */
    public void transferRelSend(String scanCode, String type) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("scanCode", scanCode);
        // type is passed through unchecked, so the caller must supply "1" or "2" to match the
        // boolean used for the list and count calls. Any other string is sent as is.
        mHashMap.put("type", type);
        mHashMap.put("accessToken", SaveParamets.getToken());
        mvpView.showLoading();
        addSubscription(apiStores.transferRelSend(Constant.createParameter(mHashMap)), new ApiCallback<BaseBean>(TAG) {
            @Override
            public void onSuccess(BaseBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.receiveSucceed(model);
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

    /** 清空本方向的扫码记录（衣物仍在站内） */
    public void deleteByOprFactory(boolean isEnterFactory) {
        mvpView.showLoading();
        addSubscription(apiStores.deleteByOprFactory(Constant.createParameter(typeParams(isEnterFactory))), new ApiCallback<BaseBean>(TAG) {
            @Override
            public void onSuccess(BaseBean model) {
                if (model.getHttpCode() == 200) {
                    // The clear result is reported without the response body.
                    mvpView.delSucceed();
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

    private static HashMap<String, String> typeParams(boolean isEnterFactory) {
        HashMap<String, String> mHashMap = new HashMap<>();
        // true maps to "1" and false to "2", and there is no third value.
        mHashMap.put("type", isEnterFactory ? "1" : "2");
        mHashMap.put("accessToken", SaveParamets.getToken());
        return mHashMap;
    }
}
