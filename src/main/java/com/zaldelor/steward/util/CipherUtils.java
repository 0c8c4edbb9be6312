/*
 * Turns text into a lowercase hex MD5 digest.
 */
package com.zaldelor.steward.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具：密码以 MD5（小写十六进制）发给服务器。
 */
public class CipherUtils {
    public static String md5(String text) {
        try {
            // Hashing the UTF-8 bytes makes the result independent of the device's default
            // charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff stops negative bytes from sign-extending, so -1 becomes "ff". The 16
                // digest bytes always give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
