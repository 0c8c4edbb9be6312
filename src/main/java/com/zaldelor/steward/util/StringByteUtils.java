/*
 * Converts between hex text and bytes, and decodes hex-encoded UTF-8 text.
 */
package com.zaldelor.steward.util;

import java.nio.charset.StandardCharsets;

/**
 * 十六进制文字与字节的互换（读卡用）。
 */
public class StringByteUtils {

    /** "0A1b" → {0x0A, 0x1B}；大小写都认，奇数位时最后半个字节不计 */
    public static byte[] hexStringToBytes(String hex) {
        // An odd length is divided down, so the last single digit is dropped.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair is parsed in base 16, and a non-hex pair throws NumberFormatException. For
            // example, "ff" gives 255, which is stored as the byte -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** {0x0A, 0x1B} → "0A1B" */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // & 0xFF turns negative bytes into 0–255 before formatting, so each byte always gives
            // two uppercase digits.
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    /** 十六进制文字还原成 UTF-8 文字；解不出的字节成为 U+FFFD */
    public static String convertHexToString(String hex) {
        return new String(hexStringToBytes(hex), StandardCharsets.UTF_8);
    }
}
