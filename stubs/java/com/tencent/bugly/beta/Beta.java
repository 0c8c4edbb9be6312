package com.tencent.bugly.beta;

/**
 * 替身（Bugly 升级 SDK 的 Beta）：这里没有升级服务器，检查升级总是“没有新版本”，什么也不做。
 */
public class Beta {

    private Beta() {
    }

    /** 检查升级；没有新版本，不弹任何提示 */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
