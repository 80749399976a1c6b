/*
 * Stand-in for com.lzy.okhttputils.OkHttpUtils (okhttputils 1.x, not served by any registry here):
 * the shared okhttp3 client, its timeouts, and the common headers and params sent with every request.
 * The common headers and params are kept by reference and read when each request is sent, so a later
 * put on them, or a later addCommonHeaders/addCommonParams with the same key, holds for later requests.
 */
package com.lzy.okhttputils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpUtils instance;
    private static Application context;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final List<HttpHeaders> commonHeaders = new ArrayList<>();
    private final List<HttpParams> commonParams = new ArrayList<>();
    private long connectTimeout = 10000;
    private long readTimeout = 10000;
    private long writeTimeout = 10000;
    private OkHttpClient client;

    private OkHttpUtils() {
    }

    public static void init(Application app) {
        context = app;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** The library logs requests under this tag; the stand-in logs nothing. */
    public OkHttpUtils debug(String tag) {
        return this;
    }

    public synchronized OkHttpUtils setConnectTimeout(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setReadTimeOut(long millis) {
        readTimeout = millis;
        client = null;
        return this;
    }

    public synchronized OkHttpUtils setWriteTimeOut(long millis) {
        writeTimeout = millis;
        client = null;
        return this;
    }

    public synchronized OkHttpUtils addCommonHeaders(HttpHeaders headers) {
        commonHeaders.remove(headers);
        commonHeaders.add(headers);
        return this;
    }

    public synchronized OkHttpUtils addCommonParams(HttpParams params) {
        commonParams.remove(params);
        commonParams.add(params);
        return this;
    }

    /** The common headers as they stand now; of two with the same name the later added wins. */
    public synchronized HttpHeaders getCommonHeaders() {
        HttpHeaders merged = new HttpHeaders();
        for (HttpHeaders headers : commonHeaders) {
            merged.headersMap.putAll(headers.headersMap);
        }
        return merged;
    }

    /** The common params as they stand now; of two with the same key the later added wins. */
    public synchronized HttpParams getCommonParams() {
        HttpParams merged = new HttpParams();
        for (HttpParams params : commonParams) {
            merged.urlParamsMap.putAll(params.urlParamsMap);
        }
        return merged;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    /** Callbacks are posted here, to the main thread. */
    public Handler getDelivery() {
        return delivery;
    }
}
