package com.zaldelor.steward.view.logistics;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.BaseBean;
import com.zaldelor.steward.bean.LogisticsSacnCountBean;
import com.zaldelor.steward.bean.ScanFactoryBean;

/**
 * 物流扫码（入厂 / 出厂）
 */
public interface LogisticsScanCodeView extends BaseView {
    /** 本方向已扫记录的一页 */
    void selectScanSucceed(ScanFactoryBean model);

    /** 已扫的袋数、订单数、衣物数、附件数 */
    void querySucceed(LogisticsSacnCountBean model);

    /** 扫到的袋号/订单号/衣物号已接收 */
    void receiveSucceed(BaseBean model);

    /** 本方向的扫码记录已清空 */
    void delSucceed();

    /** 列表请求结束，收起刷新 */
    void loadfinish();
}
