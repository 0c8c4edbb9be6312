package com.zaldelor.steward.view.search;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.TakeSendPieceBean;

import java.util.List;

/**
 * 订单搜索
 */
public interface OrderCommonSearchView extends BaseView {
    /** 一页搜索结果 */
    void receiveSearchDataSucceed(List<TakeSendPieceBean.ListBean> list);

    /** 请求结束，收起刷新 */
    void requestFinish();
}
