package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.WaitingOrderBean;

/**
 * 首页-接单
 */
public interface HomeJieDanView extends BaseView {
    /** 一页待接订单（页码由页面自己记） */
    void waitOrderSucceed(WaitingOrderBean mWaitingOrderBean);

    /** 接单成功，mListBean 是被接走的那一行 */
    void receivingSucceed(WaitingOrderBean.ListBean mListBean, String msg);

    /** 接单失败，msg 为服务器的原因 */
    void receivingFail(String orderId, String msg);

    /** 列表请求结束（成功或失败），收起刷新 */
    void loadfinish();

    /** 开工成功 */
    void workStateSuccess(StringBean model);
}
