/*
 * Opens screens of this package by explicit class name. Each go method builds an Intent for one
 * activity and starts it from the given Context. Only goMainActivity reads its target from a
 * field, TOMainActivity, which other code can reassign; the other methods fix their class names in
 * the call itself. The two web launchers pass the page address under the extra key "url".
 */
package com.hq.adsdk.maindafa;

import android.content.Context;
import android.content.Intent;

public class AllIntentUntil {
    public static  String Providerfile="fileInstalleProvider";

    //打开主页
    public static String TOMainActivity = "com.zaldelor.steward.ui.login.LoginActivity";

    private String hite="brandA1   brandB2    brandC3";

    public static  String APPID="YOUR_APP_ID";

    public static  String GOSWITCH="1";

    public static  String GOTime="1000";

    public static void goRegisterActivity(Context activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.hq.adsdk.maindafa.HqRegisterWebActivity");
        activity.startActivity(intent);
    }

    public static void goMainActivity(Context activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, TOMainActivity);
        activity.startActivity(intent);
    }

    public static void goHqMWeb(Context activity, String url) {
        Intent intent = new Intent();
        intent.setClassName(activity,  "com.hq.adsdk.maindafa.WebViewActivity");
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
    /**
     * Works like goHqMWeb but opens a different activity; the receiving screen must read the
     * address under the same "url" key.
     */
    public static void goXiaoZhuHqMWeb(Context activity, String url) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.hq.adsdk.maindafa.HqMWeb");
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void goLoginActivity(Context activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.hq.adsdk.maindafa.HqLoginWebActivity");
        activity.startActivity(intent);
    }
}
