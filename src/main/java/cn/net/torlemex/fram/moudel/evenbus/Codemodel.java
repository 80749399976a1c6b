package cn.net.torlemex.fram.moudel.evenbus;

/**
 * EventBus event: a scanned coupon code (ScanActivity).
 */
public class Codemodel {
    /**
     * The scanned text as received; nothing here checks its format.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
