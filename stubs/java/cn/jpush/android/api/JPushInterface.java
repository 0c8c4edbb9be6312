package cn.jpush.android.api;

import android.content.Context;

/**
 * 替身（极光推送 SDK 的 JPushInterface）：这里没有推送服务，只记下当前别名，供测试读取。
 */
public class JPushInterface {
    private static String sAlias;

    private JPushInterface() {
    }

    /** 绑定推送别名（sequence 是调用方的请求序号） */
    public static void setAlias(Context context, int sequence, String alias) {
        // Only stores the alias in memory; the JPush SDK sends it to its push server
        // asynchronously and reports the result through a receiver callback.
        sAlias = alias;
    }

    /** 删除推送别名 */
    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    /** 当前绑定的别名，未绑定时为 null */
    public static String getAlias() {
        return sAlias;
    }
}
