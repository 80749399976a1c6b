/*
 * Joins lists into comma-separated strings, with commas only between entries.
 */
package cn.net.torlemex.fram.utils;

import java.util.List;

public class CommonUtils {

    /**
     * Joins the strings with ","; null gives "" (no image picked yet).
     */
    public static String getStringlist(List<String> list) {
        if (list == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            // Commas only go between entries: ["a","b","c"] gives "a,b,c", a single entry gives
            // just that entry, and an empty list gives "".
            if (i < list.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Joins the ids with ",".
     */
    public static String getintlist(List<Integer> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // Each Integer is appended as decimal text, so [3, 17] gives "3,17".
            stringBuilder.append(list.get(i));
            if (i < list.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }
}
