/*
 * Formats millisecond timestamps and Dates with SimpleDateFormat patterns, parses text back into
 * Dates, and does calendar arithmetic. Every format goes through the private format helper. The
 * Calendar helpers work on clones, so the caller's Calendar is never changed.
 */
package com.zaldelor.steward.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间的格式化、换算。时间戳为毫秒。
 */
public class MyDateUtils {

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat is built on each call because the class is not thread-safe.
        // Locale.CHINA fixes locale-dependent text, and the device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 时间戳 → yyyy-MM-dd HH:mm */
    public static String formatDataTime(long time) {
        return format(new Date(time), "yyyy-MM-dd HH:mm");
    }

    /** 时间戳 → MM-dd HH:mm（不带年） */
    public static String formatNoYeanTimes(long time) {
        return format(new Date(time), "MM-dd HH:mm");
    }

    public static String formatDateCustom(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /** 以文字给出的时间戳 */
    public static String formatDateCustom(String time, String pattern) {
        // parseLong throws NumberFormatException when the text is not a whole number.
        return format(new Date(Long.parseLong(time)), pattern);
    }

    public static String formatDateCustom(Date date, String pattern) {
        return format(date, pattern);
    }

    /** 时间戳 → yyyy-MM-dd */
    public static String formatDate(long time) {
        return format(new Date(time), "yyyy-MM-dd");
    }

    public static String formatDate(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String getTime(Date date, String pattern) {
        return format(date, pattern);
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getDateTime() {
        return getDateTime("yyyy-MM-dd HH:mm:ss");
    }

    public static String getDateTime(String pattern) {
        return format(new Date(), pattern);
    }

    /** 按格式解析，解析不了为 null */
    public static Date stringDate(String text, String pattern) {
        try {
            // parse reads from the start of the text, so text with extra characters after a valid
            // date still returns a Date. A null text or pattern raises a NullPointerException,
            // which is caught and returned as null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** 周岁 */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        // Example: born 2000-06-15 and today 2024-06-14 gives 24 at first. The months are equal
        // and 14 is less than 15, so the result is 23.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** 从今天起 count 天的日期 yyyy-MM-dd */
    public static ArrayList<String> resultCountDay(int count) {
        ArrayList<String> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // A count of zero or less returns an empty list; otherwise the first entry is today.
        for (int i = 0; i < count; i++) {
            days.add(format(day.getTime(), "yyyy-MM-dd"));
            // Calendar carries over months and years, so Jan 31 plus one day is Feb 1.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** 距现在多久：刚刚、N分钟前、N小时前、N天前 */
    public static String getTimeFormatNewText(long time) {
        // Integer division truncates. Example: 90 minutes gives "1小时前", and 1500 minutes gives
        // "1天前". A future time gives a negative value and shows "刚刚".
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    private static Calendar add(Calendar calendar, int field, int amount) {
        // Cloning leaves the caller's Calendar unchanged.
        Calendar result = (Calendar) calendar.clone();
        result.add(field, amount);
        return result;
    }

    public static Calendar getBeforeDay(Calendar calendar) {
        return add(calendar, Calendar.DAY_OF_MONTH, -1);
    }

    public static Calendar getAfterDay(Calendar calendar) {
        return add(calendar, Calendar.DAY_OF_MONTH, 1);
    }

    public static Calendar getBeforeMouth(Calendar calendar) {
        // Calendar clamps the day when the month is shorter, so Mar 31 minus one month becomes the
        // last day of February.
        return add(calendar, Calendar.MONTH, -1);
    }

    public static Calendar getAfterMonth(Calendar calendar) {
        return add(calendar, Calendar.MONTH, 1);
    }
}
