/*
 * Reads a whole asset file into a string, returning "" and logging the error if it cannot be read.
 */
package com.zaldelor.steward.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读 assets 里随应用发布的 JSON 文件（如省市区数据 province.json）。
 */
public class GetJsonDataUtil {

    /** 文件的全部文字（UTF-8）；读不到时为空串 */
    public String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop. Chunks of up to 4096
            // bytes are collected in memory.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // All bytes are decoded in one step, so a multi-byte character is never split at a
            // buffer boundary.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // On failure the caller gets "" rather than an exception, so parsing code must handle
            // empty input.
            CJLog.i("读取 " + fileName + " 失败: " + e);
            return "";
        }
    }
}
