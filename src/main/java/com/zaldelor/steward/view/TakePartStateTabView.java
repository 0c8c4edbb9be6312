package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.WaitingOrderBean;

/**
 * 取件页的一个标签（未取件 / 未交件）
 */
public interface TakePartStateTabView extends BaseView {
    /** 一页订单与总条数 */
    void receiveDataSucceed(WaitingOrderBean mWaitingOrderBean);

    /** 请求结束，收起刷新 */
    void requestFinish();

    /** 一行处理完毕，从列表去掉 */
    void receivingSucceed(WaitingOrderBean.ListBean mListBean, String msg);
}
