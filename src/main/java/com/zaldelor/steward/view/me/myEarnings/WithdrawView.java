package com.zaldelor.steward.view.me.myEarnings;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.BankCardListBena;

import java.util.List;

/**
 * 余额提现
 */
public interface WithdrawView extends BaseView {
    /** 提现申请已提交：withdrawamount 为申请的金额（元），msg 为服务器的提示 */
    void withdrawSucceed(String withdrawamount, String msg);

    /** 已绑定的银行卡 */
    void bankCardListSucceed(List<BankCardListBena.ListBean> mListBean);
}
