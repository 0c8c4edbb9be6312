package com.zaldelor.steward.view;

import com.zaldelor.steward.base.BaseView;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.ReceiptBean;
import com.zaldelor.steward.bean.StorageListBean;

/**
 * 入库衣物列表页。
 */
public interface StorageListView extends BaseView {
    /** 订单与衣物列表 */
    void queryOrderSuccceed(StorageListBean model);

    /** 查询结束（成功或失败），收起刷新 */
    void queryOrderFinish();

    /** 完成入库成功 */
    void stockInfinishSucceed();

    /** 小票数据，交给打印机 */
    void loadReceipt(ReceiptBean mReceiptBean);

    /** 复制衣物成功 */
    void codeSucceed();

    /** 删除衣物成功 */
    void deleteSucceed(StorageListBean.ProListBean mProListBean);

    /** 订单已解锁，支付信息到达 */
    void payOrderInfoData(OrderInfoBean mPayOrderInfoBean);

    /** 改价成功，mModifyPrice 为新的订单总额（元） */
    void storageModifyPrice(String mModifyPrice);
}
