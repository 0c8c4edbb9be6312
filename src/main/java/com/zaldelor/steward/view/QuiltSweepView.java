package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.BalanceBean;

/**
 * 支付宝/微信收款页：生成收款码、轮询交易状态、解锁订单、面对面付款的结果。
 */
public interface QuiltSweepView extends BaseView {
    /** 统一下单成功：data 里有收款码 codeUrl 与流水号 seq */
    void loadQRCodeData(BalanceBean mBalance);

    /** 流水单状态：status 0 待支付，1 成功，-1 失败 */
    void queryStatusData(BalanceBean mBalance);

    /** 订单已解锁；isMainStyle 为发起解锁时是否主扫模式 */
    void unlockOrderData(boolean isMainStyle);

    /** 解锁失败 */
    void unlockOrderFail();

    /** 付款成功，msg 为服务器提示 */
    void loadPayData(String msg);
}
