package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.BaseBean;
import com.zaldelor.steward.bean.TakeSendPieceBean;

/**
 * 派件扫码接件
 */
public interface SendScanReceiveView extends BaseView {
    /** 已清空扫码接收的记录 */
    void delSucceed(BaseBean model);

    /** 扫到的订单已接收 */
    void receiveSucceed(BaseBean model);

    /** 已接收的一页（total 为总单数） */
    void queryReceiverListSucceed(TakeSendPieceBean model);

    /** 列表请求结束，收起刷新 */
    void loadfinish();
}
