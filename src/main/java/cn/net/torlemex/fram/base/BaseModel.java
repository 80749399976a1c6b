package cn.net.torlemex.fram.base;

/**
 * Reply with only a status: code 0 means success, info is the server's text.
 */
public class BaseModel {
    /**
     * Field names are the reply's JSON keys; renaming one leaves it unset.
     */
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
