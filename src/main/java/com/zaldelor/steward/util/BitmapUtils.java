/*
 * Loads images at a power-of-two reduced size and writes bitmaps out as JPEG files.
 */
package com.zaldelor.steward.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的缩小读入与保存。
 */
public class BitmapUtils {

    /**
     * 读入图片文件，按 2 的倍数缩小，缩到再减半就比 width × height 小为止（原图更小时不放大）。
     *
     * @return 读不出来时为 null
     */
    public static Bitmap getimage(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills in outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        // Example: a 4000×3000 image with target 1000×750 has halves of 2000×1500. At 1 and 2 both
        // halves still fit the target, so the size doubles; at 4, 1000×750 fails the next check
        // and the loop stops. The result is decoded at 1000×750. Math.max keeps a zero or negative
        // target from making the loop run forever.
        while (halfWidth / sampleSize >= Math.max(width, 1) && halfHeight / sampleSize >= Math.max(height, 1)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把图片按 quality（0–100）存成 JPEG 文件 path。
     */
    public static void saveJPGE_After(Context context, Bitmap bitmap, String path, int quality) throws IOException {
        // try-with-resources closes the stream even when compress or flush throws; the IOException
        // then reaches the caller.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        }
    }
}
