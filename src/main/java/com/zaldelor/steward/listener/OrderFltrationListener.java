/*
 * Has two result paths: a chosen preset with its dialog type, or a custom range given as two date
 * strings.
 */
package com.zaldelor.steward.listener;

import com.zaldelor.steward.bean.FltrationBean;

/**
 * 订单筛选弹窗的结果：选中的条件及弹窗类型（0 时间、1 支付状态、2 订单状态），或自定义的起止日期。
 */
public interface OrderFltrationListener {
    void fltratiOnDataBack(FltrationBean fltrationBean, int type);

    void fltratiOnSelfDataBack(String startData, String endData);
}
