/*
 * Holds the facilities reply as nested lists: each DataBean is one group, and its child list holds
 * the id and name of each facility in that group. There are no setters, so only the JSON mapper
 * fills these fields.
 */
package cn.net.torlemex.fram.moudel;

import java.util.List;

/**
 * Reply of api/config/feature: data[0] holds the business facilities, data[1] the comprehensive ones.
 */
public class FacilitiesModel {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ChildBean> child;

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
