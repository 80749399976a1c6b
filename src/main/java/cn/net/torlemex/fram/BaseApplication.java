/*
 * Sets up the app process once: it stores itself in a static field for getInstance, then
 * configures the shared OkHttpUtils client with debug logging, one-minute connect, read and write
 * timeouts, and common headers plus an auth_token param sent with every request made through it.
 */
package cn.net.torlemex.fram;

import android.app.Application;

import cn.net.torlemex.fram.utils.SharedPreferenceUtil;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;

public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before the process has created this
     * Application.
     */
    private static BaseApplication INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        HttpHeaders headers = new HttpHeaders();
        //header不支持中文，不允许有特殊字符
        headers.put("app_type","android");
        headers.put("appid","YOUR_APP_ID");
        headers.put("nh-sign","sign");

        HttpParams params = new HttpParams();
        // The token saved at startup; LoginActivity adds the token of a later log-in to the common
        // params, where the later set wins.
        params.put("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"));

        OkHttpUtils.init(this);
        OkHttpUtils.getInstance()//不需要传任何参数：
                .debug("OkHttpUtils")
                .setConnectTimeout(1000 * 60)
                .setReadTimeOut(1000 * 60)
                .setWriteTimeOut(1000 * 60)
                .addCommonHeaders(headers)
                .addCommonParams(params);
    }
    public static BaseApplication getInstance() {
        return INSTANCE;
    }
}
