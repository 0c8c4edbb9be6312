package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.OrdersListBean;

/**
 * 取衣搜索。
 */
public interface PickSearchView extends BaseView {
    /** 查到了可取衣的订单（第一页） */
    void serarchSuccess(OrdersListBean mOrdersList);
}
