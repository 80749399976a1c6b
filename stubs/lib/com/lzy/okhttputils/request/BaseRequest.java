/*
 * Stand-in for com.lzy.okhttputils.request.BaseRequest (okhttputils 1.x, not served by any registry
 * here): the chained request set-up and execute(callback), which sends the request through okhttp3 with
 * the common headers and params (a request's own param replaces a common one of the same key) and
 * delivers the result on the main thread.
 */
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** isReplace is accepted for the library's signature; a key always holds one value here. */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            this.params.put(entry.getKey(), entry.getValue());
        }
        return (R) this;
    }

    /** The request for this url with all the params (common and own) to send. */
    protected abstract Request.Builder generateRequest(Map<String, String> allParams);

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        HttpParams all = utils.getCommonParams();
        all.urlParamsMap.putAll(params.urlParamsMap);
        Request.Builder builder = generateRequest(all.urlParamsMap).tag(tag);
        for (Map.Entry<String, String> header : utils.getCommonHeaders().headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        utils.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("服务器数据异常: HTTP " + response.code());
                    }
                    body = response.body().string();
                } catch (IOException e) {
                    sendFailure(e);
                    return;
                }
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(body, call, response);
                        callback.onAfter(body, null);
                    }
                });
            }

            private void sendFailure(final Exception e) {
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter(null, e);
                    }
                });
            }
        });
    }
}
