/*
 * Here Stub is abstract and not a Binder.
 */
package com.sunmi.payservice.hardware.aidl;

import android.os.RemoteException;

import com.sunmi.payservice.hardware.aidl.bean.PayCardInfo;

/**
 * 替身（商米支付服务 SDK 的 ReadCardCallback）：checkCard 的结果回调。
 */
public interface ReadCardCallback {
    void onCardDetected(PayCardInfo cardInfo) throws RemoteException;

    void onError(int errorCode, String message) throws RemoteException;

    void onStartCheckCard() throws RemoteException;

    /** 页面以匿名子类实现回调 */
    abstract class Stub implements ReadCardCallback {
    }
}
