package com.zaldelor.steward.view.valetRunners;

import com.zaldelor.steward.base.BaseView;

/**
 * 其它收款与充值卡充值。
 */
public interface TopUpOtherView extends BaseView {
    /** 充值卡已充值，mode 为服务器说明（到账金额） */
    void redeemSucceed(String mode);
}
