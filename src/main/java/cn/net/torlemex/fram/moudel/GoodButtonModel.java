package cn.net.torlemex.fram.moudel;

import java.util.List;

/**
 * Reply of api/v2/goods/get_cate: the category buttons above the goods list.
 */
public class GoodButtonModel {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cate_id;
        private String cate_name;
        /**
         * Whether this button is the selected category; set on the client, not sent by the server.
         */
        private transient boolean isc;

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public boolean isc() {
            return isc;
        }

        /**
         * transient keeps isc out of Gson parsing, so every freshly parsed list starts with no
         * button selected until a caller sets one.
         */
        public void setIsc(boolean isc) {
            this.isc = isc;
        }
    }
}
