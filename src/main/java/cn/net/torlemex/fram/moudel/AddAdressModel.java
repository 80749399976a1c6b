/*
 * Same status-only shape, code and info, filled from JSON by field name since there are no
 * setters.
 */
package cn.net.torlemex.fram.moudel;

/**
 * Reply of api/v2/address/edit (EditActivityActivity).
 */
public class AddAdressModel {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
