package com.dorrivik.hydriver.utils;

import java.util.regex.Pattern;

public class PhoneAndPwdUtil {

    private static final Pattern PWD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,8}$");

    /**
     * 密码：6-8 letters and digits, with at least one of each.
     */
    public static boolean isPwd(String s) {
        return s != null && PWD.matcher(s).matches();
    }
}
