package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.CupboardInfoBean;
import com.zaldelor.steward.bean.CupboardTakeSendCntBean;

/**
 * 智能柜首页
 */
public interface CupboardMainView extends BaseView {
    /** 柜子信息 */
    void cupboardInfoSuccess(CupboardInfoBean model);

    /** 送洗与回柜的单数 */
    void queryTakeSendCnt(CupboardTakeSendCntBean takeSendCntBean);
}
