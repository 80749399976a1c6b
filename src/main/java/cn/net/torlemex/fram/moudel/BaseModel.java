package cn.net.torlemex.fram.moudel;

/**
 * Reply that only carries a status code (PromotionRuleManageActivity).
 */
public class BaseModel {
    private int code;

    public int getCode() {
        return code;
    }
}
