/*
 * Measures and empties the app's internal and external cache directories. getFolderSize adds up
 * file lengths recursively, and getFormatSize turns the byte total into a short string with two
 * decimals.
 */
package com.zaldelor.steward.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部 cache 目录，图片缓存也在其中）的大小与清理。
 */
public class CacheDataManager {

    /** 缓存总大小，如 "12.50MB"；不足 1KB 为 "0MB" */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // External storage is only counted while it is mounted. A null external directory is
        // handled inside getFolderSize.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /** 清空两个缓存目录 */
    public static void clearAllCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir().getPath());
        File external = context.getExternalCacheDir();
        // The explicit null check is needed here because getPath is called on the directory.
        if (external != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            FileUtils.deleteAllInDir(external.getPath());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for an unreadable directory, which then counts as 0 bytes.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // Example: 13,107,200 bytes is 12,800 KB, which is 12.5 MB, so the result is "12.50MB".
        // Anything under 1024 bytes becomes "0MB".
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return "0MB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return twoDecimals(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return twoDecimals(megaByte) + "MB";
        }
        return twoDecimals(gigaByte) + "GB";
    }

    private static String twoDecimals(double value) {
        // The double is rounded half-up to two places. toPlainString keeps the result free of
        // exponent notation.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
