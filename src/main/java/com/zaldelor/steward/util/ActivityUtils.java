/*
 * Static helpers that start or build Intents for other screens. The camera and scan helpers only
 * return an Intent, so the caller can use startActivityForResult. The photo viewer receives its
 * list and start index as extras. Re-login closes every activity AppManager tracks and then starts
 * LoginActivity in a fresh task.
 */
package com.zaldelor.steward.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zaldelor.steward.bean.ProductRelImgBean;
import com.zaldelor.steward.ui.login.LoginActivity;
import com.zaldelor.steward.ui.scan.ScanQRcodeActivity;
import com.zaldelor.steward.ui.storage.CameraActivity;
import com.zaldelor.steward.ui.storage.PhotoListActivity;

import java.util.ArrayList;

/**
 * 页面跳转。
 */
public class ActivityUtils {
    /** 拨打电话（打开拨号盘） */
    public static void callActivity(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 拍照：以 startActivityForResult 打开，照片记到 "param1" 的衣物上 */
    public static Intent JumpCameraActivity(Context context) {
        return new Intent(context, CameraActivity.class);
    }

    /** 扫码页：以 startActivityForResult 打开，扫到的文字在结果的 "param1" 中 */
    public static Intent JumpToBundleActivity(Context context) {
        return new Intent(context, ScanQRcodeActivity.class);
    }

    /** 衣物照片大图，从第 position 张开始 */
    public static void JumpPhotoListActivity(Context context, int position, ArrayList<ProductRelImgBean> photos) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        // The viewer reads the photo list from "param1" and the starting index from "param2".
        intent.putParcelableArrayListExtra("param1", photos);
        intent.putExtra("param2", position);
        context.startActivity(intent);
    }

    /** 重新登录：关闭所有页面，打开登录页 */
    public static void JumpAgainActivity(Context context) {
        // Tracked activities are finished first. CLEAR_TASK then removes anything left in the
        // task, so back cannot return to a screen that needed the login.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
