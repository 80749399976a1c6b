/*
 * Project reply made of a status code and one DataBean. The DataBean holds the project's name and
 * area and its location split into province, city, district and town, all as strings.
 */
package cn.net.torlemex.fram.moudel;

/**
 * Reply of api/business/myProject (HomeActivity).
 */
public class BaseTotalModel {
    /**
     * Unlike the status-only replies, this one has no info text, and a missing key leaves code at
     * 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String province;
        private String city;
        private String district;
        private String town;
        private String name;
        private String area;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getTown() {
            return town;
        }

        public String getName() {
            return name;
        }

        public String getArea() {
            return area;
        }
    }
}
