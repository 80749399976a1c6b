/*
 * SMS code reply with only a status code and the server's text. It has no setters and is filled by
 * field name.
 */
package cn.net.torlemex.fram.moudel;

/**
 * Reply of api/sms/getSmsCode (LoginActivity).
 */
public class CodeModel {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
