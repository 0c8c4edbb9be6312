/*
 * Single-method callback; implementers react to the request to change the order total.
 */
package com.zaldelor.steward.listener;

/**
 * 金额明细弹窗的回调：点了“修改订单总额”。
 */
public interface AmountDetailListener {
    void changePrice();
}
