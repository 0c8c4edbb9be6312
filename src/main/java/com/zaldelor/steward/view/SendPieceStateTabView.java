package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.WaitingOrderBean;

/**
 * 送件页的一个标签（未取件 / 未送件）
 */
public interface SendPieceStateTabView extends BaseView {
    /** 一页订单与总条数 */
    void receiveDataSucceed(WaitingOrderBean mWaitingOrderBean);

    /** 请求结束，收起刷新 */
    void requestFinish();

    /** 接收或签收成功，mListBean 是操作的那一行 */
    void receivingSucceed(WaitingOrderBean.ListBean mListBean, String msg);

    /** 未支付订单的支付信息，打开收款页 */
    void receivingPayInfoSucceed(OrderInfoBean model);
}
