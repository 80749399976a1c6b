package cn.net.torlemex.fram.utils;

import java.util.regex.Pattern;

public class MatchUtil {

    /**
     * 判断是否是手机号. Mainland mobile numbers: 11 digits, starting with 1 and a second digit
     * from 3 to 9.
     */
    public static boolean isPhone(String phone) {
        // The whole string must match, so spaces, a leading +86 or the 10-digit "1380000000" all
        // fail. phone must not be null.
        return Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
