package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.CupboardBackOrderBean;
import com.zaldelor.steward.bean.CupboardOpenBean;

import java.util.List;

/**
 * 回柜：输入单号开箱、已回柜订单
 */
public interface CupboardBackListView extends BaseView {
    /** 一页已回柜订单 */
    void queryCupboardListSuccess(List<CupboardBackOrderBean> model);

    /** 箱门已打开 */
    void sendOpenSuccess(CupboardOpenBean model);

    /** 列表请求结束，收起刷新 */
    void loadfinish();
}
