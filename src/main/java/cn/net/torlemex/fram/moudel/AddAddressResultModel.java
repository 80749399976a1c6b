/*
 * Status-only reply of code and the server's info text. It has no setters, so the fields are
 * filled from JSON by field name.
 */
package cn.net.torlemex.fram.moudel;

/**
 * Reply of api/v2/address/add (AddAdressActivity).
 */
public class AddAddressResultModel {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
