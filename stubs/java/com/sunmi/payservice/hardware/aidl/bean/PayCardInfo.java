package com.sunmi.payservice.hardware.aidl.bean;

/**
 * 替身（商米支付服务 SDK 的 PayCardInfo）：读卡器检测到的卡。
 */
public class PayCardInfo {
    /** 卡号 */
    public String cardNo;

    public PayCardInfo(String cardNo) {
        this.cardNo = cardNo;
    }
}
