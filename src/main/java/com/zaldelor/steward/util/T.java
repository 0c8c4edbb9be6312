/*
 * Shows a short toast through the application context.
 */
package com.zaldelor.steward.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.zaldelor.steward.application.AssistantApplication;

/**
 * 短提示。
 */
public class T {
    public static void show(String msg) {
        // Null or empty messages are skipped, so callers can pass a server message without
        // checking it.
        if (!TextUtils.isEmpty(msg)) {
            // The application context lets the toast outlive the Activity that asked for it.
            Toast.makeText(AssistantApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
