/*
 * String-in, string-out BigDecimal arithmetic. Null or empty operands count as zero, and results
 * are rounded half up to two decimals. multiply and divide treat a second operand that is empty,
 * "0" or "0.00" as 1.
 */
package com.zaldelor.steward.util;

import java.math.BigDecimal;

public class DecimalUtil {
    //四则运算，保留两位小数，精确度（roundingmode）：四舍五入, 精确计算
    public static String add(String v1, String v2){
        BigDecimal b1 = CheckUtils.isEmpty(v1) ? new BigDecimal("0"):new BigDecimal(v1);
        BigDecimal b2 = CheckUtils.isEmpty(v2) ? new BigDecimal("0"):new BigDecimal(v2);
        // For example, "1.005" plus "" gives "1.01".
        return b1.add(b2).setScale( 2 , BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String multiply(String v1, String v2){
        BigDecimal b1 = CheckUtils.isEmpty(v1) ? new BigDecimal("0"):new BigDecimal(v1);
        // A zero or empty factor becomes 1, so multiply("5", "0") gives "5.00".
        BigDecimal b2 = CheckUtils.isEmpty(v2) || v2.equals("0") || v2.equals("0.00") ? new BigDecimal("1"):new BigDecimal(v2);
         BigDecimal result =b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP);
        return result.toString();

    }

    public static String multiply(String v1){
        BigDecimal b1 = CheckUtils.isEmpty(v1) ? new BigDecimal("0"):new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal("100");
        BigDecimal result =b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP);
        // intValue drops the fraction, so "12.3456" gives 1234.56 and returns "1234".
        return String.valueOf(result.intValue());

    }
    public static String divide(String v1, String v2){
        BigDecimal b1 = CheckUtils.isEmpty(v1) ? new BigDecimal("0"):new BigDecimal(v1);
        // Only these exact spellings are replaced by 1. Another zero such as "0.0" reaches divide,
        // which throws ArithmeticException. For example, "1" divided by "3" gives "0.33".
        BigDecimal b2 = CheckUtils.isEmpty(v2) || v2.equals("0") || v2.equals("0.00") ? new BigDecimal("1"):new BigDecimal(v2);
        BigDecimal result =b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP);
        return result.toString();

    }

    /*
     *默认差后有两位小数点。
     */
    public static String subtract(String v1,String v2){
        BigDecimal b1 = CheckUtils.isEmpty(v1) ? new BigDecimal("0"):new BigDecimal(v1);
        BigDecimal b2 = CheckUtils.isEmpty(v2) ? new BigDecimal("0"):new BigDecimal(v2);
        BigDecimal result =b1.subtract(b2);
        // The difference is rounded half up to two decimals.
        return result.setScale( 2 , BigDecimal.ROUND_HALF_UP).toString();
    }
}
