/*
 * Presenter behind the order detail screen. Each public method builds a form map, usually from
 * orderParams with the order id and saved token, and wraps it with Constant.createParameter. It
 * then subscribes through addSubscription with an ApiCallback that checks for httpCode 200 and
 * calls the matching view method, or showError otherwise. Methods that block the screen call
 * showLoading before subscribing and hideLoading in onFinish. The product, trade and time lists
 * pass through listOf, so the view never receives null. unlockOrder chains into payInfo, and
 * signParcel and productSign share signed.
 */
package com.zaldelor.steward.pesenter;

import com.zaldelor.steward.base.BasePresenter;
import com.zaldelor.steward.bean.OrderDetailBean;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.ProductListBean;
import com.zaldelor.steward.bean.ReceiptBean;
import com.zaldelor.steward.bean.ServiceTimeListBean;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.TradeOrderBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.view.OrderdetailView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情：读订单、衣物、交易流水与时间段，接单、改时间与地址、签收、收款、打印、入库
 */
public class OrderdetailPesenter extends BasePresenter<OrderdetailView> {

    /**
     * Passed to BasePresenter; the mvpView and TAG used below are inherited fields.
     */
    public OrderdetailPesenter(OrderdetailView mvpView, String TAG) {
        super(mvpView, TAG);
    }

    /**
     * Builds a fresh map on each call, so callers can add keys without affecting other requests.
     * It holds the order id under "orderId" and the current saved token.
     */
    private HashMap<String, String> orderParams(String orderId) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", orderId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        return mHashMap;
    }

    /**
     * 订单详情
     */
    public void orderDetail(String orderId) {
        // Paired with hideLoading in onFinish.
        mvpView.showLoading();
        addSubscription(apiStores.orderDetail(Constant.createParameter(orderParams(orderId))), new ApiCallback<OrderDetailBean>(TAG) {
            @Override
            public void onSuccess(OrderDetailBean model) {
                // Any code other than 200 sends the server's msg to showError instead of loading
                // the detail.
                if (model.getHttpCode() == 200) {
                    mvpView.loadOrderDetail(model);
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
     * 订单里的衣物（没有时给空列表）
     */
    public void orderProductList(String orderId) {
        // Shows no loading indicator, unlike orderDetail, so it can run alongside that call
        // without stacking a second spinner.
        addSubscription(apiStores.orderProductList(Constant.createParameter(orderParams(orderId))),
                new ApiCallback<ListAnswer<ProductListBean>>(TAG) {
                    @Override
                    public void onSuccess(ListAnswer<ProductListBean> model) {
                        if (model.getHttpCode() == 200) {
                            // listOf turns a missing data array into an empty list and copies a
                            // present one, so the view may change its list freely.
                            mvpView.loadProductList(listOf(model.getData()));
                        } else {
                            mvpView.showError(model.getMsg());
                        }
                    }
                });
    }

    /**
     * 交易流水
     */
    public void tradeOrder(String orderId) {
        // Follows the same pattern as orderProductList, for the trade flow records.
        addSubscription(apiStores.tradeOrder(Constant.createParameter(orderParams(orderId))),
                new ApiCallback<ListAnswer<TradeOrderBean.ListBean>>(TAG) {
                    @Override
                    public void onSuccess(ListAnswer<TradeOrderBean.ListBean> model) {
                        if (model.getHttpCode() == 200) {
                            mvpView.loadtradeOrder(listOf(model.getData()));
                        } else {
                            mvpView.showError(model.getMsg());
                        }
                    }
                });
    }

    /**
     * 可选时间段
     *
     * @param modeType 1 取件，2 送件
     */
    public void queryServiceTime(final int modeType) {
        // Built by hand instead of with orderParams because this query is not tied to an order;
        // only the type and token are sent.
        HashMap<String, String> mHashMap = new HashMap<>();
        // For example, modeType 2 is sent as "2".
        mHashMap.put("type", String.valueOf(modeType));
        mHashMap.put("accessToken", SaveParamets.getToken());
        mvpView.showLoading();
        addSubscription(apiStores.queryServiceTime(Constant.createParameter(mHashMap)),
                new ApiCallback<ListAnswer<ServiceTimeListBean>>(TAG) {
                    @Override
                    public void onSuccess(ListAnswer<ServiceTimeListBean> model) {
                        if (model.getHttpCode() == 200) {
                            // modeType is passed back so the view knows whether the slots are for
                            // pickup (1) or delivery (2).
                            mvpView.queryServerTimeSuccessd(modeType, listOf(model.getData()));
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
     * 改取件或送件时间；页面已先显示了新时间，失败时提示原因
     *
     * @param modeType 1 取件，2 送件
     */
    public void updateServiceTime(String orderId, String date, String timeStart, String timeEnd, int modeType) {
        // Starts from orderParams and adds the new window, so the request carries orderId,
        // accessToken, date, timeStart, timeEnd and type.
        HashMap<String, String> mHashMap = orderParams(orderId);
        mHashMap.put("date", date);
        mHashMap.put("timeStart", timeStart);
        mHashMap.put("timeEnd", timeEnd);
        mHashMap.put("type", String.valueOf(modeType));
        // Shows no loading indicator, and nothing reaches the view on success.
        addSubscription(apiStores.updateServiceTime(Constant.createParameter(mHashMap)), resultCallback());
    }

    /**
     * 改取件或送件地址；页面已先显示了新地址，失败时提示原因
     *
     * @param modeType 1 取件，2 送件
     */
    public void addressUpdate(String orderId, String addressId, int modeType) {
        HashMap<String, String> mHashMap = orderParams(orderId);
        mHashMap.put("addressId", addressId);
        mHashMap.put("type", String.valueOf(modeType));
        // Uses resultCallback, so a 200 reply is silent.
        addSubscription(apiStores.addressUpdate(Constant.createParameter(mHashMap)), resultCallback());
    }

    /** 只在失败时提示的应答 */
    private ApiCallback<StringBean> resultCallback() {
        // Creates a new callback for each request, bound to this presenter's TAG.
        return new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                // Any code other than 200, for example 500, shows the server msg; a 200 reply does
                // nothing.
                if (model.getHttpCode() != 200) {
                    mvpView.showError(model.getMsg());
                }
            }
        };
    }

    /**
     * 收款：先解锁订单，成功后取支付信息；解锁失败时提示原因
     */
    public void unlockOrder(final String orderId) {
        // Not wrapped in showLoading; the spinner starts only when payInfo begins.
        addSubscription(apiStores.unlockOrder(Constant.createParameter(orderParams(orderId))), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    // Payment info is fetched only after a 200 unlock reply, so a failed unlock
                    // never reaches OrderInfoSucceed.
                    payInfo(orderId);
                } else {
                    mvpView.showError(model.getMsg());
                }
            }
        });
    }

    private void payInfo(String orderId) {
        // orderParams is not reused here because it would put the id under "orderId".
        HashMap<String, String> mHashMap = new HashMap<>();
        // 这个接口的订单 id 叫 "id"
        mHashMap.put("id", orderId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        mvpView.showLoading();
        addSubscription(apiStores.payInfo(Constant.createParameter(mHashMap)), new ApiCallback<OrderInfoBean>(TAG) {
            @Override
            public void onSuccess(OrderInfoBean model) {
                if (model.getHttpCode() == 200) {
                    // The view gets only the inner data object, not the wrapper that holds
                    // httpCode and msg.
                    mvpView.OrderInfoSucceed(model.getData());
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
     * 整单签收
     */
    public void signParcel(String orderId) {
        // Whole-order receipt uses orderParams. productSign builds its own map because it signs by
        // clothing ids instead.
        signed(apiStores.signParcel(Constant.createParameter(orderParams(orderId))));
    }

    /**
     * 签收所选衣物
     *
     * @param ids 衣物 id，以逗号分隔
     */
    public void productSign(String ids) {
        HashMap<String, String> mHashMap = new HashMap<>();
        // For example, items a and b are sent as "a,b". The string is passed as it is, without
        // being split or checked.
        mHashMap.put("ids", ids);
        mHashMap.put("accessToken", SaveParamets.getToken());
        signed(apiStores.productSign(Constant.createParameter(mHashMap)));
    }

    /**
     * Shared by both receipt paths. It shows loading, then passes the server msg to
     * receivingSucceed on 200 or to showError otherwise, and hides loading in onFinish.
     */
    private void signed(Observable<StringBean> observable) {
        mvpView.showLoading();
        addSubscription(observable, new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    mvpView.receivingSucceed(model.getMsg());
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
     * 取小票数据并交给页面打印
     */
    public void printReceipt(String orderId) {
        // The whole ReceiptBean goes to loadReceipt; the printing itself happens in the view.
        mvpView.showLoading();
        addSubscription(apiStores.printReceipt(Constant.createParameter(orderParams(orderId))), new ApiCallback<ReceiptBean>(TAG) {
            @Override
            public void onSuccess(ReceiptBean model) {
                if (model.getHttpCode() == 200) {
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

    /**
     * 接单（详情页的接单按钮）
     */
    public void waitOrder(final String orderId) {
        mvpView.showLoading();
        // Calls the receiving endpoint, the same one HomeJieDanPesenter.receiving uses, with the
        // orderId and token.
        addSubscription(apiStores.receiving(Constant.createParameter(orderParams(orderId))), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    // orderId comes from the method argument, so the view learns which order was
                    // accepted without reading it from the reply.
                    mvpView.waitOrderSucceed(orderId, model.getMsg());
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
     * 按订单号查入库码，决定先选门店还是直接进入入库列表
     */
    public void queryCode(String orderNo) {
        HashMap<String, String> mHashMap = new HashMap<>();
        // The order number is sent as "keywords", not as "orderId".
        mHashMap.put("keywords", orderNo);
        mHashMap.put("accessToken", SaveParamets.getToken());
        mvpView.showLoading();
        addSubscription(apiStores.queryCode(Constant.createParameter(mHashMap)), new ApiCallback<StorageListBean>(TAG) {
            @Override
            public void onSuccess(StorageListBean model) {
                if (model.getHttpCode() == 200) {
                    // The view gets the full StorageListBean and makes the branching decision
                    // itself.
                    mvpView.queryCodeSuccess(model);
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

    /** 可改的列表；null 视为空 */
    private static <T> List<T> listOf(List<T> data) {
        // Always returns a new ArrayList: empty for null, otherwise a copy. Later changes to the
        // server list and to the view's list therefore do not affect each other.
        return data == null ? new ArrayList<>() : new ArrayList<>(data);
    }
}
