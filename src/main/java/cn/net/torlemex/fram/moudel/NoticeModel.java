/*
 * Carries the article list reply: code and info, a DataBeanX wrapper, and its list of DataBean
 * notices, each with only a title and a visit_url. Callers reach the rows through
 * getData().getData(), and either level is null when its key is missing.
 */
package cn.net.torlemex.fram.moudel;

import java.util.List;

/**
 * Reply of api/article/getList (HomeFragment, MoreActivity).
 */
public class NoticeModel {
    private int code;
    private String info;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String title;
            private String visit_url;

            public String getTitle() {
                return title;
            }

            public String getVisit_url() {
                return visit_url;
            }
        }
    }
}
