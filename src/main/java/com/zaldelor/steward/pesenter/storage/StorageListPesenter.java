/*
 * Backs the stock-in screen for one order. queryOrder loads the order and its items, copy and
 * delete change single items, stockInfinish closes the stock-in, storageModifyPrice changes the
 * total, unlockOrder followed by payInfo prepares payment, and printReceipt fetches receipt data.
 * Every request starts from tokenMap, adds its own keys and goes through Constant.createParameter
 * and addSubscription. Each public method except queryOrder shows loading first. The
 * unlock-then-pay chain keeps that loading up across both calls and hides it at whichever step
 * ends the chain.
 */
package com.zaldelor.steward.pesenter.storage;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.ReceiptBean;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.DecimalUtil;
import com.zaldelor.steward.view.StorageListView;

import java.util.HashMap;

/**
 * 入库衣物列表：查询订单、复制/删除衣物、完成入库、改价、解锁收款、打印小票。
 * 金额按分发送。
 */
public class StorageListPesenter extends BasePresenter<StorageListView> {
    public StorageListPesenter(StorageListView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * Gives each request a fresh map holding only the current token, so keys from one call never
     * carry into another.
     */
    private HashMap<String, String> tokenMap() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        return mHashMap;
    }

    /**
     * 按单号（订单号或运单号）与入库门店查询订单及其衣物
     */
    public void queryOrder(String orderNo, String storeId) {
        // No loading is shown here; queryOrderFinish, not hideLoading, is the view's end signal.
        HashMap<String, String> mHashMap = tokenMap();
        mHashMap.put("orderNo", orderNo);
        mHashMap.put("storeId", storeId);
        addSubscription(apiStores.stockInOrder(Constant.createParameter(mHashMap)), new ApiCallback<StorageListBean>(TAG) {
            @Override
            public void onSuccess(StorageListBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.queryOrderSuccceed(model.getData());
                } else {
                    mvpView.showError(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                mvpView.queryOrderFinish();
            }
        });
    }

    /**
     * 复制一件衣物（同样的衣物、服务与描述）
     */
    public void copy(String id) {
        HashMap<String, String> mHashMap = tokenMap();
        mHashMap.put("id", id);
        mvpView.showLoading();
        addSubscription(apiStores.copyOrderPro(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    // Nothing from the reply is passed on; the view only learns that the copy
                    // succeeded.
                    mvpView.codeSucceed();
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
     * 删除一件衣物或附件
     */
    public void delete(StorageListBean.ProListBean mProListBean) {
        HashMap<String, String> mHashMap = tokenMap();
        // Only the item's id is sent, but the whole bean is held by the callback so deleteSucceed
        // can tell the view which item went.
        mHashMap.put("id", mProListBean.getId());
        mvpView.showLoading();
        addSubscription(apiStores.deleteOrderPro(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.deleteSucceed(mProListBean);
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
     * 完成入库
     */
    public void stockInfinish(String orderId) {
        HashMap<String, String> mHashMap = tokenMap();
        // Only the order id is sent; stockInfinishSucceed gets nothing from the reply.
        mHashMap.put("orderId", orderId);
        mvpView.showLoading();
        addSubscription(apiStores.stockInFinish(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.stockInfinishSucceed();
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
     * 修改订单总额
     *
     * @param num    新总额（元）
     * @param remake 改价备注
     */
    public void storageModifyPrice(String orderId, String num, String remake) {
        // The new total is converted once, and the same fen string is used both in the request
        // and, divided by 100 on success, as the value given to the view. The view therefore sees
        // the amount as sent rather than the raw input, e.g. a sent "1250" comes back as 12.5
        // yuan.
        String fen = DecimalUtil.multiply(num);
        HashMap<String, String> mHashMap = tokenMap();
        mHashMap.put("orderId", orderId);
        mHashMap.put("modifyPrice", fen);
        // The note goes under the key remark, taken from the parameter named remake.
        mHashMap.put("remark", remake);
        mvpView.showLoading();
        addSubscription(apiStores.modifyOrderPrice(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.storageModifyPrice(DecimalUtil.divide(fen, "100"));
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
     * 收款：先解锁订单，再取支付信息
     */
    public void unlockOrder(String orderId) {
        HashMap<String, String> mHashMap = tokenMap();
        mHashMap.put("orderId", orderId);
        mvpView.showLoading();
        // This callback has no onFinish, which could end loading while payInfo is still pending.
        // Each exit from the chain hides loading itself.
        addSubscription(apiStores.unlockOrder(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    // On 200 the loading stays visible and payInfo runs; its onFinish hides it, so
                    // one indicator covers both steps.
                    payInfo(orderId);
                } else {
                    // The chain stops here, so loading is hidden by hand before the error is
                    // shown.
                    mvpView.hideLoading();
                    mvpView.showError(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // super.onFailure keeps the base failure handling; loading is then hidden because
                // the chain ends.
                super.onFailure(msg);
                mvpView.hideLoading();
            }
        });
    }

    /**
     * Private and reached only after a successful unlock. The order id goes under the key id here,
     * not orderId.
     */
    private void payInfo(String orderId) {
        HashMap<String, String> mHashMap = tokenMap();
        mHashMap.put("id", orderId);
        addSubscription(apiStores.payInfo(Constant.createParameter(mHashMap)), new ApiCallback<OrderInfoBean>(TAG) {
            @Override
            public void onSuccess(OrderInfoBean model) {
                if (model.getHttpCode() == 200) {
                    // Only the data part of OrderInfoBean goes to payOrderInfoData.
                    mvpView.payOrderInfoData(model.getData());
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
     * 取小票数据并打印
     */
    public void printReceipt(String orderId) {
        HashMap<String, String> mHashMap = tokenMap();
        mHashMap.put("orderId", orderId);
        mvpView.showLoading();
        addSubscription(apiStores.printReceipt(Constant.createParameter(mHashMap)), new ApiCallback<ReceiptBean>(TAG) {
            @Override
            public void onSuccess(ReceiptBean model) {
                if (model.getHttpCode() == 200) {
                    // No printing happens in this class; the whole ReceiptBean goes to
                    // loadReceipt.
                    mvpView.loadReceipt(model);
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
