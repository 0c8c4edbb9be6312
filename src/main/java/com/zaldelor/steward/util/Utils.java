/*
 * Gives code outside any page the application-wide Context, taken from the AssistantApplication
 * singleton.
 */
package com.zaldelor.steward.util;

import android.content.Context;

import com.zaldelor.steward.application.AssistantApplication;

/**
 * 取应用的全局 Context（不依赖页面）。
 */
public class Utils {
    public static Context getContext() {
        return AssistantApplication.getInstance();
    }
}
