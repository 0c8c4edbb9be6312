/*
 * Opens app screens by class name. Each go method builds an explicit Intent that names its target
 * activity from a public static string, then starts it from the given Context. goHqMWeb also
 * passes the page address under the extra key "url". The target fields are mutable statics, so
 * other code can point a destination at a different activity before a launch.
 */
package com.hq.adsdk.main;

import android.content.Context;
import android.content.Intent;

public class AllIntentUntil {
    //打开注册界面
    public static String TORegisterActivity = "com.hq.adsdk.main.HqRegisterWebActivity";
    //打开主页
    public static String TOMainActivity = "com.zaldelor.steward.ui.login.LoginActivity";
    //打开网页
    public static String TOHqMWeb = "com.hq.adsdk.main.HqMWeb";
    //打开登录界面
    public static String TOLoginActivity = "com.hq.adsdk.main.HqLoginWebActivity";

    public static  String APPID="YOUR_APP_ID";

    public static void goRegisterActivity(Context activity) {
        Intent intent = new Intent();
        // setClassName with a Context takes the package from that Context, so the named activity
        // must belong to this app's package and be declared in its manifest.
        intent.setClassName(activity, TORegisterActivity);
        activity.startActivity(intent);
    }

    public static void goMainActivity(Context activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, TOMainActivity);
        activity.startActivity(intent);
    }

    public static void goHqMWeb(Context activity, String url) {
        Intent intent = new Intent();
        intent.setClassName(activity, TOHqMWeb);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void goLoginActivity(Context activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, TOLoginActivity);
        activity.startActivity(intent);
    }
}
