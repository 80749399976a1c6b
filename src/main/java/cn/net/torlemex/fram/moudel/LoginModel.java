/*
 * Holds the login reply: code and info describe the result, and data wraps the returned
 * auth_token. data is null when the reply has no data key.
 */
package cn.net.torlemex.fram.moudel;

/**
 * Reply of api/passport/quick_login (LoginActivity).
 */
public class LoginModel {
    private int code;
    private String info;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String auth_token;

        public String getAuth_token() {
            return auth_token;
        }
    }
}
