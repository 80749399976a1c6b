/*
 * Address list reply made of a status code, the server's text, and one row per saved address. Each
 * row holds the receiver, the phone number, and the address split into area, province, city and
 * district. With no setters and no @SerializedName, each field name must equal its JSON key.
 */
package cn.net.torlemex.fram.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/v2/address/index (AdressListActivity). Rows travel in Intents (EditActivityActivity).
 */
public class AdressListModel {
    private int code;
    private String info;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so that a row can be put in an Intent extra. Every field is a String or an int,
     * and that keeps the row serializable.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String receiver_name;
        private String mobile;
        private String area;
        private String address;
        private String province;
        private String city;
        private String district;
        /**
         * An int, unlike the String fields around it, and a missing key leaves it at 0.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
