/*
 * Static null and emptiness checks, plus small formatters built on them. Amounts held in
 * hundredths become two-decimal strings through DecimalUtil, and discount numbers become display
 * text. Device brand, model and serial are read from system properties.
 */
package com.zaldelor.steward.util;

import android.os.SystemProperties;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

/**
 * 普通数据校验的工具
 */

public class CheckUtils {
    /**
     * 判断序列是否为空
     *
     * @return true表示为空 false表示有值
     */
    public static boolean isEmpty(CharSequence str) {
        return isNull(str) || str.length() == 0;
    }

    /**
     * 判断数组值是否为空
     *
     * @return true表示为空 false表示有值
     */
    public static boolean isEmpty(Object[] os) {
        return isNull(os) || os.length == 0;
    }

    /**
     * 判断List集合中的值是否为空
     *
     * @return true表示为空 false表示有值
     */
    public static boolean isEmpty(Collection<?> l) {
        return isNull(l) || l.isEmpty();
    }

    /**
     * 判断Map集合中的值是否为空
     *
     * @return true表示为空 false表示有值
     */
    public static boolean isEmpty(Map<?, ?> m) {
        return isNull(m) || m.isEmpty();
    }

    /**
     * 是否为空
     */
    public static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * 长度大于4且不以http开头时返回true
     */
    public static boolean isNotHttp(String str) {
        return (isEmpty(str) || str.length() <= 4 || str.substring(0,4).equals("http")) ? false : true;
    }

    /**
     * 判断非空，为空返回""
     */
    public static String isEmptyString(String str) {
        return (isNull(str) || str.length() == 0) ? "" : str;
    }
    public static String isEmptyNumber(Integer str) {
        // Divides by 100 with two decimals, so 1234 gives "12.34" and null gives "0.00".
        return isNull(str)  ? "0.00" : DecimalUtil.divide(String.valueOf(str),"100");
    }

    public static String isEmptyStr(String str) {
        // An empty string counts as 0 in DecimalUtil and gives "0.00". A non-numeric string makes
        // BigDecimal throw NumberFormatException.
        return isNull(str)  ? "0.00" : DecimalUtil.divide(String.valueOf(str),"100");
    }

    public static Integer isEmptyNullNumber(Integer str) {
        return isNull(str)  ? 0 : str;
    }

    public static String isDiscount(Integer str) {
        // Divides by ten for display, so 85 gives "8.5". Null, 0 and 100 all give an empty string.
        return (isNull(str) || str == 100 || str == 0)  ? ""   :  String.valueOf(str/10.0);
    }
    public static String isDiscount(Integer str,int discountType) {
        // A discountType of 2 wins over any value. Otherwise 85 gives "8.5折", and null, 0 or 100
        // give the no-discount text.
        return discountType == 2 ? "多折扣" : (isNull(str) || str == 100 || str == 0)  ? "无折扣" :  String.valueOf(str/10.0)+"折";
    }
    /**
     * 排除null值返回
     */
    public static boolean isEmptyInterExist(Integer str) {
        // True only for a non-null, non-zero value.
        return (isNull(str) || str == 0) ? false : true;
    }

    //判断是否是商米P1/V2设备
    public static boolean isP1Printevices(){
        String mModel = SystemProperties.get("ro.product.model");
        String mBrand = SystemProperties.get("ro.product.brand");
        // Needs an exact brand match and a model containing either of the two substrings.
        if ("SUNMI".equals(mBrand) && (mModel.contains("P1") || mModel.contains("V2"))) {
            return true;
        }else{
            return false;
        }

    }

    public static String getSunMiSN() {
        String serial = "";
        try {
            // Reads the property through reflection; any failure is printed and leaves the empty
            // string as the result.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method  = clazz.getMethod("get", String.class);
            serial = method.invoke(clazz, "ro.serialno").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    //判断是否是商米设备
    public static boolean isMIUIDevices(){
        String mBrand = SystemProperties.get("ro.product.brand");
        if ("SUNMI".equals(mBrand)) {
            return true;
        }else{
            return false;
        }

    }

    /**
     * 判断是否是现网地址
     */
    public static boolean isOfficialServerUrl(){
        return "http://api.service.example/".equals("http://api.service.example/")?true:false;
    }
}
