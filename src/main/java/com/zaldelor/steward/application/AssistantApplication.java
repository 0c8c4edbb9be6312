/*
 * Keeps the running Application in a static set in onCreate, plus a static HardwareOpt slot.
 * getInstance returns null until onCreate has run.
 */
package com.zaldelor.steward.application;

import android.app.Application;

import com.sunmi.payservice.hardware.aidl.HardwareOpt;

/**
 * 应用入口：保存全局实例，以及商米支付服务连上后交出的读卡硬件接口。
 */
public class AssistantApplication extends Application {
    private static AssistantApplication instance;
    /** 读卡硬件接口，MainActivity 连上支付服务后赋值 */
    public static HardwareOpt mHardwareOpt;

    public static AssistantApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
