/*
 * Maps the goods list reply: the envelope with code and info, a DataBeanX wrapper, and its list of
 * DataBean goods. Each row carries text fields, a main image and a list of further image URLs.
 * Rows are Serializable so one can be passed whole to another screen.
 */
package cn.net.torlemex.fram.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/v2/goods/getList (PhysicalProductsActivity, ServiceproductsActivity). Rows travel in
 * Intents.
 */
public class GoodModel {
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

        public static class DataBean implements Serializable {
            /**
             * The id is a String here, unlike the int goods_id of the cart rows in GoodListModel.
             */
            private String id;
            private String goods_name;
            private String goods_type_txt;
            private String price;
            private String goods_desc_txt;
            private String main_image;
            /**
             * The row stays serializable only while the concrete list behind this field is
             * serializable, as an ArrayList is.
             */
            private List<String> other_image;

            public String getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_type_txt() {
                return goods_type_txt;
            }

            public String getPrice() {
                return price;
            }

            public String getGoods_desc_txt() {
                return goods_desc_txt;
            }

            public String getMain_image() {
                return main_image;
            }

            public List<String> getOther_image() {
                return other_image;
            }
        }
    }
}
