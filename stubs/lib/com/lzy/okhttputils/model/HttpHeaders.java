/*
 * Stand-in for com.lzy.okhttputils.model.HttpHeaders (okhttputils 1.x, not served by any registry here):
 * request headers, one value for each name.
 */
package com.lzy.okhttputils.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
