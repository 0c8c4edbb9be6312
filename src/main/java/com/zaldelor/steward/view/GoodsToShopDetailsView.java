package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.BatchClothingBean;
import com.zaldelor.steward.bean.OrderClothingBean;

import java.util.List;

/**
 * 到店核对的一栏衣物（全部、已到店、未到店）。
 */
public interface GoodsToShopDetailsView extends BaseView {
    /** 批次里的衣物 */
    void onReceivingBatchDataSucceed(List<BatchClothingBean> list);

    /** 订单里的衣物 */
    void onReceivingOrderDataSucceed(List<OrderClothingBean> list);

    /** 到店成功，重新加载 */
    void onRefreshData();

    /** 列表请求结束（成功或失败） */
    void onLoadFinish();

    /** 到店失败 */
    void onRequestFailed();
}
