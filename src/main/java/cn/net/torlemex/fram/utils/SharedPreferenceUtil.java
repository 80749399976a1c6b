/*
 * Provides a lazily created singleton over one private SharedPreferences file named userInfo that
 * stores strings by key. Reads return an empty string for absent keys, writes store null as an
 * empty string, and clearData removes every key in the file.
 */
package cn.net.torlemex.fram.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.net.torlemex.fram.BaseApplication;

public final class SharedPreferenceUtil {

    public static final String USER_INFO = "userInfo";
    //账号信息
    public final SharedPreferences userInfoPreferences;

    //单实例
    private static SharedPreferenceUtil mSharedPreferenceUtil;

    private SharedPreferenceUtil() {
        userInfoPreferences = BaseApplication.getInstance().
                getSharedPreferences(USER_INFO,Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads making the first call create only one instance.
     */
    public static synchronized
    SharedPreferenceUtil getInstance(){
        if(mSharedPreferenceUtil == null){
            mSharedPreferenceUtil = new SharedPreferenceUtil();
        }
        return mSharedPreferenceUtil;
    }

    /**
     * 获取缓存信息
     */
    public String getUserSharedPre(String key) {
        // An absent key reads as "", which is the same value saveAllData stores for null.
        return userInfoPreferences.getString(key, "");
    }

    /**
     * 存储单个数据
     */
    public void saveAllData(String key, String data) {
        SharedPreferences.Editor editor = userInfoPreferences.edit();
        // Storing "" for null means a later read cannot tell a saved null apart from a key that
        // was never set.
        if (data == null) {
            data = "";
        }
        editor.putString(key, data);
        // commit writes synchronously and blocks the calling thread until the file is saved.
        editor.commit();
    }

    /**
     * 清除数据
     */
    public void clearData() {
        SharedPreferences.Editor editor = userInfoPreferences.edit();
        editor.clear();
        editor.commit();
    }
}
