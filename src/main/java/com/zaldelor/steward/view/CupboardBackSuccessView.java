package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.CupboardBoxCntBean;
import com.zaldelor.steward.bean.CupboardOpenBean;

/**
 * 回柜成功：可再开一个箱
 */
public interface CupboardBackSuccessView extends BaseView {
    /** 横柜、竖柜的空箱数 */
    void queryEmptyCntSuccess(CupboardBoxCntBean boxCntBean);

    /** 又打开了一个箱 */
    void sendOpenSuccess(CupboardOpenBean model);
}
