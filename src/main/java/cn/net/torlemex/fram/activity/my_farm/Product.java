/*
 * Holds one product's id, name, prices, purchase limit, spec and two image URLs. It is
 * Serializable so it can travel in intent extras between the product screens and inside the list
 * returned as "product_list".
 */
package cn.net.torlemex.fram.activity.my_farm;

import java.io.Serializable;

/**
 * Prices are kept as strings, and the accessors are package-private, so only classes in this
 * package read or change products.
 */
class Product implements Serializable {
    private int productid;
    private String product_name;
    private String market_price;
    private String price;
    private int limit_num;
    private String spec;
    /**
     * ProductListAdapter shows a placeholder when this is empty and needs it to be non-null.
     */
    private String image_url;
    private String image_url2;

    int getProductid() {
        return productid;
    }

    void setProductid(int productid) {
        this.productid = productid;
    }

    String getProduct_name() {
        return product_name;
    }

    void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    String getMarket_price() {
        return market_price;
    }

    void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    String getPrice() {
        return price;
    }

    void setPrice(String price) {
        this.price = price;
    }

    int getLimit_num() {
        return limit_num;
    }

    void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    String getSpec() {
        return spec;
    }

    void setSpec(String spec) {
        this.spec = spec;
    }

    String getImage_url() {
        return image_url;
    }

    void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    String getImage_url2() {
        return image_url2;
    }

    void setImage_url2(String image_url2) {
        this.image_url2 = image_url2;
    }
}
