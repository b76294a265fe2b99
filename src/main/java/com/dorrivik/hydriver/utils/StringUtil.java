/*
 * String emptiness checks and date formatting with a given pattern.
 */
package com.dorrivik.hydriver.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    /**
     * True for null, "" and the text "null".
     */
    public static boolean isEmpty(String s) {
        // A whitespace-only string also counts as empty. Only the exact lower-case "null" matches,
        // not " null " or "NULL".
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static boolean isNoEmpty(String s) {
        return !isEmpty(s);
    }

    public static String getDateStr(Date date, String pattern) {
        // Builds a new formatter on each call, so callers on different threads share no formatter.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
