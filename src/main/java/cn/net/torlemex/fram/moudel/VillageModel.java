package cn.net.torlemex.fram.moudel;

import java.util.List;

/**
 * Reply of api/village/getList (VillageFragment). vid is an int: it travels as the "vid" extra
 * that VillageDetailActivity reads with getIntExtra.
 */
public class VillageModel {
    /**
     * There is no code field, so any code in the reply is ignored; a failed reply shows up only as
     * data being null.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int vid;
            private String village_name;
            private String lat;
            private String lng;

            public int getVid() {
                return vid;
            }

            public String getVillage_name() {
                return village_name;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
