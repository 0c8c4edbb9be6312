package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.CupboardOpenBean;
import com.zaldelor.steward.bean.CupboardSendBean;

import java.util.List;

/**
 * 智能柜送洗
 */
public interface CupboardSendView extends BaseView {
    /** 一页待送洗的箱 */
    void queryCupboardInfoSuccess(List<CupboardSendBean> model);

    /** 箱门已打开 */
    void openSuccess(CupboardOpenBean model);

    /** 列表请求结束，收起刷新 */
    void loadfinish();

    /** 运单号录好了（由录单号弹窗回调），开所选的箱 */
    void addTransNoBack(String transNo);
}
