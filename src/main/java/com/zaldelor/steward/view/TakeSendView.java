package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.TakeSendPieceBean;

import java.util.List;

/**
 * 取送首页
 */
public interface TakeSendView extends BaseView {
    /** 一页取送订单 */
    void receiveTakeSendDataSucceed(List<TakeSendPieceBean.ListBean> list);

    /** 列表请求失败 */
    void requestDataFailure(String msg);

    /** 接收或签收成功，mListBean 是操作的那一行 */
    void receivingSucceed(TakeSendPieceBean.ListBean mListBean, String msg);

    /** 列表请求结束，收起刷新 */
    void requestFinish();
}
