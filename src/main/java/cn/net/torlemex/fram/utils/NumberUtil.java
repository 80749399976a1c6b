/*
 * Checks whether a string is made only of decimal digits with at most one dot.
 */
package cn.net.torlemex.fram.utils;

import java.util.regex.Pattern;

public class NumberUtil {

    /**
     * 判断是否是数字
     */
    public static boolean isNumber(String string) {

        // split drops trailing empty parts, so "12." gives one part and passes, ".5" gives two
        // parts and passes, "1.2.3" fails, and a null input throws.
        String[] arr = string.split("\\.");
        switch (arr.length) {
            case 0:
                return false;
            case 1:
                if (Pattern.matches("^[0-9]*$", arr[0])) {
                    return true;
                }
                return false;
            case 2:
                if (Pattern.matches("^[0-9]*$", arr[0]) && Pattern.matches("^[0-9]*$", arr[1])) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
