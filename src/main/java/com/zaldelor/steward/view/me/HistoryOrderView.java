package com.zaldelor.steward.view.me;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.TransFerHistoryBean;
import com.zaldelor.steward.bean.WaitingOrderBean;

/**
 * 历史订单列表（快递员、物流、中转），每次请求结束都会回调 loadfinish。
 */
public interface HistoryOrderView extends BaseView {
    /** 快递员的一页历史订单 */
    void receiveNoTakeSucceed(WaitingOrderBean mWaitingOrderBean);

    /** 物流的一页历史记录 */
    void historyOrderSucceed(EnterFactoryBean model);

    /** 中转的一页历史记录 */
    void historyTransFerSucceed(TransFerHistoryBean model);

    /** 请求结束（成功或失败） */
    void loadfinish();
}
