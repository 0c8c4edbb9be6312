/*
 * Reads the app's own version name from PackageManager.
 */
package com.zaldelor.steward.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用自身的信息。
 */
public class AppUtils {
    /** 清单里的 versionName，取不到时为空串 */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest does not set it; it is turned into "" like
            // the lookup-failure case.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
