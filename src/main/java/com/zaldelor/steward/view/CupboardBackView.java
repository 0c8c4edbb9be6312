package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.CupboardBoxCntBean;

/**
 * 回柜：选择箱型
 */
public interface CupboardBackView extends BaseView {
    /** 横柜、竖柜的空箱数 */
    void queryEmptyCntSuccess(CupboardBoxCntBean boxCntBean);
}
