package com.zaldelor.steward.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 页面跳转。
 */
public class ActivityUtils {
    /** 拨打电话（打开拨号盘） */
    public static void callActivity(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 拍照 */
    public static Intent JumpCameraActivity(Context context) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }
}
