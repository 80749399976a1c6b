/*
 * Maps the cart reply: code and info describe the call, and data holds one DataBean per cart row.
 * goods_num is the only field with a setter, so it is the one value the client changes on a parsed
 * row.
 */
package cn.net.torlemex.fram.moudel;

import java.util.List;

/**
 * Reply of api/v2/goods/get_cart: the cart rows (OrderConfirmationActivity, BuyGoodAdapter).
 */
public class GoodListModel {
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

    public static class DataBean {
        private int goods_id;
        private int goods_num;
        /**
         * The price is text, so a line total needs parsing before goods_num can multiply it.
         */
        private String price;
        private String main_image;
        private String goods_name;
        private String goods_type_txt;
        /**
         * The row's check mark in BuyGoodAdapter; set on the client, not sent by the server.
         */
        public transient boolean isclick;

        public int getGoods_id() {
            return goods_id;
        }

        public int getGoods_num() {
            return goods_num;
        }

        /**
         * Overwrites the count in place. Nothing here bounds the value, so any limit on quantity
         * is up to the caller.
         */
        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public String getPrice() {
            return price;
        }

        public String getMain_image() {
            return main_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_type_txt() {
            return goods_type_txt;
        }
    }
}
