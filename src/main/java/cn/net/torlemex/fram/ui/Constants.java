package cn.net.torlemex.fram.ui;

/**
 * Server addresses and app keys. Both URLs end in "/", since every request path starts with
 * "api/"; they come from the system property fram.base.url.
 */
public class Constants {
    /**
     * Read once when the class loads, so the property must be set before that; a later change is
     * not seen.
     */
    public static final String BASE_URL = System.getProperty("fram.base.url", "http://127.0.0.1:18080/");
    public static final String BASE_URL_API = System.getProperty("fram.base.url", "http://127.0.0.1:18080/");
    /**
     * WeChat app id (placeholder).
     */
    public static final String APP_ID = "wx0000000000000000";
}
