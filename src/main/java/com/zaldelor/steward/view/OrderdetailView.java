package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.OrderDetailBean;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.ProductListBean;
import com.zaldelor.steward.bean.ReceiptBean;
import com.zaldelor.steward.bean.ServiceTimeListBean;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.bean.TradeOrderBean;

import java.util.List;

/**
 * 订单详情（快递员的订单详情与功能页的订单管理、取件详情共用）
 */
public interface OrderdetailView extends BaseView {
    /** 订单详情 */
    void loadOrderDetail(OrderDetailBean mOrderDetailBean);

    /** 交易流水（页面可在前面插入优惠券一行，所以是可改的列表） */
    void loadtradeOrder(List<TradeOrderBean.ListBean> mListBean);

    /** 订单里的衣物 */
    void loadProductList(List<ProductListBean> mListBean);

    /** 订单已解锁，支付信息到达 */
    void OrderInfoSucceed(OrderInfoBean mOrderInfoBean);

    /** 签收成功（整单或所选衣物） */
    void receivingSucceed(String msg);

    /** 小票数据，交给打印机 */
    void loadReceipt(ReceiptBean mReceiptBean);

    /** 接单成功 */
    void waitOrderSucceed(String orderId, String msg);

    /** 可选时间段：modeType 1 取件，2 送件 */
    void queryServerTimeSuccessd(int modeType, List<ServiceTimeListBean> modes);

    /** 入库码查询结果 */
    void queryCodeSuccess(StorageListBean model);
}
