/*
 * Certificate reply with one license image string and a list of other image strings, the
 * List<String> form that OtherImageAdapter shows. other_image stays null when its key is missing.
 */
package cn.net.torlemex.fram.moudel;

import java.util.List;

/**
 * Reply of api/v2/business/view_license_image (CertificateSubmissionActivity).
 */
public class CertificatesModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String license_image;
        private List<String> other_image;

        public String getLicense_image() {
            return license_image;
        }

        public List<String> getOther_image() {
            return other_image;
        }
    }
}
