package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;

/**
 * 到店查询：按批次码或订单码查到要到店核对的批次/订单。
 */
public interface ToShopView extends BaseView {
    /**
     * 查到了
     *
     * @param id        批次 id 或订单 id
     * @param number    批次码或订单号
     * @param QueryMode 查询模式，100 批次、101 订单
     */
    void onSearchSucceed(int id, String number, int QueryMode);

    /** 到店成功 */
    void onReceivingSucceed();
}
