package com.zaldelor.steward.view.me;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.MyEarningBean;
import com.zaldelor.steward.bean.StringBean;

/**
 * 我的页面（快递员/网点、物流、中转）
 */
public interface MeView extends BaseView {
    /** 收益与余额已取回，数据在 model.getData() */
    void locaBalanceSuccess(MyEarningBean model);

    /** 休息/接单状态已切换 */
    void workStateSuccess(StringBean model);
}
