package cn.net.torlemex.fram.utils;

public class StringUtils {

    /**
     * 判断字符串是否为空. Only null and "" count; callers trim first where blanks matter.
     */
    public static boolean isEmpty(String str) {
        // A string of spaces counts as not empty.
        return str == null || str.length() == 0;
    }

    /**
     * Text for display: null becomes "".
     */
    public static String getString(String str) {
        return str == null ? "" : str;
    }

    /**
     * Text for display: null or "" becomes the fallback.
     */
    public static String getString(String str, String fallback) {
        // For example, getString("", "-") gives "-", while getString(" ", "-") gives " ".
        return isEmpty(str) ? fallback : str;
    }
}
