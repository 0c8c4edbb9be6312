package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.TopUpPayBean;

/**
 * 支付宝/微信充值：充值单、收款码、扫付款码的结果、充值单状态。
 */
public interface TopUpPayView extends BaseView {
    /** 充值单已建好（tradeSeq） */
    void createPaySuccess(TopUpPayBean payBean);

    /** 收款码已生成（codeUrl） */
    void userRechargePaySuccess(TopUpPayBean payBean);

    /** 扫顾客付款码的结果（status） */
    void userMainPaySuccess(TopUpPayBean payBean);

    /** 充值单状态：0 未支付，1 已支付，-1 失败 */
    void queryStatusData(int status);

    /** 充值完成 */
    void loadPayData(String msg);
}
