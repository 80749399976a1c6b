package cn.net.torlemex.fram.moudel;

/**
 * Reply that only carries a status code and the server's text (PromotionRuleManageActivity).
 */
public class BaseModel {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
