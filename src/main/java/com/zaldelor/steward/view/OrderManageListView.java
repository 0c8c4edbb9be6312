package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.OrderQuiryTabeleBean;

/**
 * 订单管理列表。
 */
public interface OrderManageListView extends BaseView {
    /** 一页订单 */
    void orderTable(OrderQuiryTabeleBean quiryTabeleBean);

    /** 请求结束（成功或失败） */
    void loadfinish();
}
