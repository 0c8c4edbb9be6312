/*
 * Checks a simple phone-number pattern and groups card numbers in blocks of four.
 */
package com.zaldelor.steward.util;

import java.util.regex.Pattern;

/**
 * 手机号与卡号的正则规则。
 */
public class RegularUtils {
    /** 简单手机号：1 开头共 11 位数字 */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    public static boolean isMobileSimple(CharSequence input) {
        // A null input returns false. The pattern only checks the leading 1 and the length, so
        // "10000000000" also matches.
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }

    /**
     * 卡号每 4 位加一个空格便于读，如 "6222021234567890" → "6222 0212 3456 7890"；原有空白先去掉，null 为空串。
     */
    public static String formatNum(String num) {
        if (num == null) {
            return "";
        }
        // The (?=.) lookahead stops a space from being added after the final block, so "12345678"
        // becomes "1234 5678" with no trailing space.
        return num.replaceAll("\\s", "").replaceAll("(.{4})(?=.)", "$1 ");
    }
}
