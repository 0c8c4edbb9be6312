/*
 * Callback the earnings screen implements to receive daily or monthly earnings.
 */
package com.zaldelor.steward.view.me.myEarnings;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.TodayEarningBean;

/**
 * 日收成/月收成
 */
public interface TodayEarningsView extends BaseView {
    void todayEarningSucceed(TodayEarningBean model);
}
