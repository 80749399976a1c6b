/*
 * Request body built field by field through setters and then serialized. All nine values are
 * strings, including counts such as people. A field whose setter is never called stays null and,
 * like coupons_code, is left out of the JSON.
 */
package cn.net.torlemex.fram.moudel;

/**
 * JSON body of api/business/add_order (CouponCouponsActivity); Gson leaves out a null coupons_code.
 */
public class AddNewOrderModel {
    private String auth_token;
    private String contact;
    private String linkman;
    private String mark;
    private String people;
    private String position;
    private String time;
    private String day;
    /**
     * The only field that has a getter as well as a setter.
     */
    private String coupons_code;

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCoupons_code() {
        return coupons_code;
    }

    public void setCoupons_code(String coupons_code) {
        this.coupons_code = coupons_code;
    }
}
