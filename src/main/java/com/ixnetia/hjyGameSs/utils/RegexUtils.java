/*
 * Checks whether text is a mainland mobile number; null gives false.
 */
package com.ixnetia.hjyGameSs.utils;

public class RegexUtils {

    /**
     * 11 位大陆手机号：1 开头，第二位 3-9。
     */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.toString().matches("^1[3-9]\\d{9}$");
    }
}
