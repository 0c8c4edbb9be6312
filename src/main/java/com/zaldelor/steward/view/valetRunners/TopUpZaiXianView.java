package com.zaldelor.steward.view.valetRunners;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.RechargeBean;

import java.util.List;

/**
 * 在线充值：充值活动的列表。
 */
public interface TopUpZaiXianView extends BaseView {
    /** 一次刷新或加载结束（成功与否） */
    void loadfinish();

    /** 一页充值活动 */
    void listSucceed(List<RechargeBean> model);
}
