/*
 * Converts dp to px and reports the screen size, all from the application's display metrics.
 */
package com.zaldelor.steward.util;

import android.util.DisplayMetrics;

import com.zaldelor.steward.application.AssistantApplication;

/**
 * 屏幕尺寸与 dp/px 换算。
 */
public class DensityUtils {
    private static DisplayMetrics metrics() {
        // The metrics are fetched again on every call, so results follow the current
        // configuration.
        return AssistantApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10dp at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int getScreenW() {
        return metrics().widthPixels;
    }

    public static int getScreenH() {
        return metrics().heightPixels;
    }
}
