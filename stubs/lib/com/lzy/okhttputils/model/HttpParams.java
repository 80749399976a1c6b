/*
 * Stand-in for com.lzy.okhttputils.model.HttpParams (okhttputils 1.x, not served by any registry here):
 * the request parameters, one value for each key, in the order they were put.
 */
package com.lzy.okhttputils.model;

import java.util.LinkedHashMap;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    /** A null key or value is left out, as in the library. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }
}
