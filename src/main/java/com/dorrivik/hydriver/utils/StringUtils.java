/*
 * Mobile number checks and date text for display, using the device's current calendar and time
 * zone.
 */
package com.dorrivik.hydriver.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Anchored at both ends, so a number with a prefix or spaces fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isNotEmpty(String s) {
        // Uses StringUtil's rules, so whitespace-only text and "null" count as empty.
        return !StringUtil.isEmpty(s);
    }

    /**
     * 手机号：11 digits starting with 13-19.
     */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /**
     * "yyyy-MM-dd HH:mm": a date and a time of day, split by one space.
     */
    public static String getFormatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "今天" or "明天" for those days, else the date and time, e.g. "3月5日 14:30".
     */
    public static String getTodayOrYesterday(long millis) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        // Within the same year, the day-of-year difference gives 0 for today and 1 for tomorrow.
        // Past days come out negative and fall through to the date format.
        int diff = day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        // Across a year boundary, day-of-year values cannot be subtracted, so only the tomorrow
        // case is checked. For example, today is 31 December and the time falls on 1 January: next
        // matches, so diff is 1. Any other day is forced to 2.
        if (day.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            Calendar next = (Calendar) today.clone();
            next.add(Calendar.DAY_OF_YEAR, 1);
            diff = sameDay(day, next) ? 1 : 2;
        }
        if (diff == 0) {
            return "今天";
        } else if (diff == 1) {
            return "明天";
        }
        // Month and day are printed without leading zeros, and the hour in 24-hour form.
        return new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(new Date(millis));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
