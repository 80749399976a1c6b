/*
 * Member reply whose DataBean holds the values that MineFragment later reads back from preferences
 * under the same names: plogo, project_name, username, address and project_type. Like the other
 * replies, it has no setters and is filled by field name.
 */
package cn.net.torlemex.fram.moudel;

/**
 * Reply of api/member/getInfo (HomeActivity).
 */
public class BaseInfoModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a String because MineFragment compares the stored value with "1" as text.
         */
        private String project_type;
        private String project_name;
        private String username;
        private String plogo;
        private String address;
        private String is_seller;

        public String getProject_type() {
            return project_type;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getUsername() {
            return username;
        }

        public String getPlogo() {
            return plogo;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_seller() {
            return is_seller;
        }
    }
}
