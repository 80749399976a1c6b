/*
 * Builds the request body for the service application: nine String fields, each with only a
 * setter, so the object is filled field by field and then serialized. Any field left unset stays
 * null in the object.
 */
package cn.net.torlemex.fram.moudel;

/**
 * JSON body of api/apply/apply_service (PublishMessageActivity).
 */
public class PublishMessageModel {
    private String province;
    private String city;
    private String district;
    /**
     * The token travels in the body alongside the form fields, so it must be set like them before
     * serialization.
     */
    private String auth_token;
    private String agency_name;
    private String linkman;
    private String contact;
    private String cooper_type;
    private String introduce;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCooper_type(String cooper_type) {
        this.cooper_type = cooper_type;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
