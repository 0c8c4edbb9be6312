package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.OrdersListBean;

/**
 * 取衣订单列表。
 */
public interface PickListView extends BaseView {
    /** 一页订单 */
    void loadSuccess(OrdersListBean mOrdersList);

    /** 请求失败，msg 为原因 */
    void loadFail(String message);

    /** 请求结束（成功或失败） */
    void loadfinish();
}
