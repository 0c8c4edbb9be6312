/*
 * Loads and updates the garment lists on the store-intake detail screen, for either a batch or a
 * single order. The two query methods fetch clothing filtered by column and report to
 * onReceivingBatchDataSucceed or onReceivingOrderDataSucceed, with onLoadFinish at the end. The
 * two intake methods post an all-items or a single-item store action chosen by BATCH_TO_SHOP_FLAG
 * or ORDER_TO_SHOP_FLAG. On success they call onRefreshData so the view reloads its lists through
 * the query methods; on failure they call showError and then onRequestFailed. All four put the
 * token from SaveParamets into the request map.
 */
package com.zaldelor.steward.pesenter.toShop;

import android.util.Log;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.BatchClothingBean;
import com.zaldelor.steward.bean.HttpBean;
import com.zaldelor.steward.bean.OrderClothingBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.ui.toShop.ToShopFragment;
import com.zaldelor.steward.view.GoodsToShopDetailsView;

import io.reactivex.Observable;

import java.util.HashMap;

@SuppressWarnings("ALL")
public class GoodsToShopDetailsPresenter extends BasePresenter<GoodsToShopDetailsView> {
    public GoodsToShopDetailsPresenter(GoodsToShopDetailsView view, String TAG) {

        super(view, TAG);
    }

    /**
     * 洗衣-入库-批次数据
     *
     * @param column    列类型-1：全部;2:已入库;3:未入库
     * @param idCode    批次码
     */
    public void onColumnRequestBatchData(int column, String idCode) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("outId", idCode);
        mHashMap.put("accessToken", SaveParamets.getToken());

        // Column 2 sends storeStatus "1" and column 3 sends "0". Column 1, or any other value,
        // adds no storeStatus key, so the request is unfiltered.
        switch (column) {
            case 2:
                mHashMap.put("storeStatus", "1");
                break;
            case 3:
                mHashMap.put("storeStatus", "0");
                break;
        }
        Log.d("成功+==333", "onSuccess: ");
        Observable<BatchClothingBean> observable =
                apiStores.queryBatchClothesSituation(Constant.createParameter(mHashMap));
        // The batch data object goes to the view only on an httpCode of 200. onLoadFinish runs
        // from onFinish in both outcomes.
        addSubscription(observable, new ApiCallback<BatchClothingBean>(TAG) {
            @Override
            public void onSuccess(BatchClothingBean model) {

                if (model.getHttpCode() == 200) {
                    Log.d("成功+==3", "onSuccess: ");
                    mvpView.onReceivingBatchDataSucceed(model.getData());

                } else {
                    mvpView.showError(model.getMsg());

                }
            }

            @Override
            public void onFinish() {
                mvpView.onLoadFinish();
            }
        });
    }

    /**
     * 洗衣-入库-订单数据
     *
     * @param column     列类型-1：全部;2:已入库;3:未入库
     * @param idCode     订单编号
     */
    public void onColumnRequestOrderData(int column, String idCode) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", idCode);
        mHashMap.put("accessToken", SaveParamets.getToken());

        // The filter mapping matches the batch query, but this endpoint takes the key
        // isStoreStatus rather than storeStatus. Column 2 sends "1", column 3 sends "0", and any
        // other column sends no filter.
        switch (column) {
            case 2:
                mHashMap.put("isStoreStatus", "1");
                break;
            case 3:
                mHashMap.put("isStoreStatus", "0");
                break;
        }
        Observable<OrderClothingBean> observable =
                apiStores.queryOrderClothesSituation(Constant.createParameter(mHashMap));
        addSubscription(observable, new ApiCallback<OrderClothingBean>(TAG) {
            @Override
            public void onSuccess(OrderClothingBean model) {

                if (model.getHttpCode() == 200) {
                    Log.d("成功+==3", "onSuccess: ");
                    mvpView.onReceivingOrderDataSucceed(model.getData());

                } else {
                    mvpView.showError(model.getMsg());

                }
            }

            @Override
            public void onFinish() {
                mvpView.onLoadFinish();
            }
        });
    }

    /**
     * 洗衣-订单、批次-扫码-入库
     *
     * @param dataLoadMode 数据状态 - 100:批次入库、101：订单入库
     * @param idCode      订单编号 - 批次码
     */
    public void onRequestClothingGoodsReceiving(int dataLoadMode, String idCode) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());

        // observable is assigned only when dataLoadMode equals one of the two ToShopFragment
        // flags.
        Observable<HttpBean> observable = null;
        // BATCH_TO_SHOP_FLAG sends the code as outId to the batch endpoint, ORDER_TO_SHOP_FLAG
        // sends it as orderId to the order endpoint.
        switch (dataLoadMode) {
            case ToShopFragment.BATCH_TO_SHOP_FLAG:
                mHashMap.put("outId", idCode);
                observable = apiStores.batchClothesAllToShop(Constant.createParameter(mHashMap));
                break;
            case ToShopFragment.ORDER_TO_SHOP_FLAG:
                mHashMap.put("orderId", idCode);
                observable = apiStores.orderClothesAllToShop(Constant.createParameter(mHashMap));
                break;
        }

        addSubscription(observable, new ApiCallback<HttpBean>(TAG) {
            @Override
            public void onSuccess(HttpBean model) {

                if (model.getHttpCode() == 200) {
                    // A successful intake does not return the updated list; onRefreshData asks the
                    // view to query it again.
                    mvpView.onRefreshData();

                } else {
                    mvpView.showError(model.getMsg());
                    // showError comes before onRequestFailed, so the message is shown before the
                    // view reverts whatever state it set for the failed intake.
                    mvpView.onRequestFailed();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 洗衣-订单、批次-入库-单个
     *
     * @param dataLoadMode 数据状态 - 100:批次入库、101：订单入库
     * @param oddNumbersId 批次码
     * @param idCode       item的id
     */
    public void onRequestSingleClothingGoodsReceiving(int dataLoadMode, String oddNumbersId, String idCode) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        // The item id is always sent. This request differs from the all-items intake only by this
        // extra id key, since both reuse the same endpoints.
        mHashMap.put("id", idCode);

        Observable<HttpBean> observable = null;
        switch (dataLoadMode) {
            case ToShopFragment.BATCH_TO_SHOP_FLAG:
                // In batch mode the batch code goes along as outId, together with the item id.
                mHashMap.put("outId", oddNumbersId);
                observable = apiStores.batchClothesAllToShop(Constant.createParameter(mHashMap));
                break;
            case ToShopFragment.ORDER_TO_SHOP_FLAG:
                // In order mode no order key is added, so only the item id and the token are sent,
                // and oddNumbersId is ignored.
                observable = apiStores.orderClothesAllToShop(Constant.createParameter(mHashMap));
                break;
        }

        addSubscription(observable, new ApiCallback<HttpBean>(TAG) {
            @Override
            public void onSuccess(HttpBean model) {

                if (model.getHttpCode() == 200) {
                    // Success and failure are handled the same way as in the all-items intake:
                    // refresh on 200, otherwise an error message plus onRequestFailed.
                    mvpView.onRefreshData();

                } else {
                    mvpView.showError(model.getMsg());
                    mvpView.onRequestFailed();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


}
