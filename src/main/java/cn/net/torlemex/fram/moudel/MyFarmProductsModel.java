/*
 * Maps the product list reply: code, a DataBeanX wrapper, and its list of DataBean products with
 * id, name, price, spec and image URL. Unlike most reply rows, products have setters, so client
 * code can edit a parsed row in place.
 */
package cn.net.torlemex.fram.moudel;

import java.util.List;

/**
 * Reply of api/product/getList: a farm's products.
 */
public class MyFarmProductsModel {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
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
            /**
             * productid is an int; a row with no id key keeps 0 until setProductid is called.
             */
            private int productid;
            private String product_name;
            private String price;
            /**
             * spec is the one field without a setter, so it keeps whatever the reply held.
             */
            private String spec;
            private String image_url;

            public int getProductid() {
                return productid;
            }

            public void setProductid(int productid) {
                this.productid = productid;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSpec() {
                return spec;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }
}
