package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.ValetCountBean;

/**
 * 首页：未读消息数与各类订单数
 */
public interface MainView extends BaseView {
    /** 未读消息数、待接单数、取件与送件各状态的单数、智能柜待取件数 */
    void valetCountSucceed(ValetCountBean mValetCountBean);
}
