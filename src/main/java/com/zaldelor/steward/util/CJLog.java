/*
 * Sends info-level log lines under the single tag "steward"; a null message is logged as the text
 * "null".
 */
package com.zaldelor.steward.util;

import android.util.Log;

/**
 * 日志。
 */
public class CJLog {
    private static final String TAG = "steward";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
