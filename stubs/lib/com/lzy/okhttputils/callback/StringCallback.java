/*
 * Stand-in for com.lzy.okhttputils.callback.StringCallback (okhttputils 1.x, not served by any registry
 * here): receives the response body as a String. Both methods run on the main thread: onSuccess then
 * onAfter(body, null) for a 2xx reply, only onAfter(null, e) when the call fails.
 */
package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    public void onAfter(String s, Exception e) {
    }
}
