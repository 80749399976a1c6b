/*
 * Collects an edited farm as a tree of plain objects for one serialization: the top class holds
 * the flat fields, while business_time and location become nested objects and product becomes an
 * array. Values go in through setters only, location being the one field with a getter, and
 * nothing is checked or converted on the way. With a default Gson, string and object fields never
 * set are left out of the body, while int fields are always written, as 0 if never set.
 */
package cn.net.torlemex.fram.activity.my_farm;

import java.util.List;

/**
 * The farm as MyFarmEditActivity submits it to api/Business/edit_project: Gson writes it as the JSON
 * body, so the field names are the keys the server reads.
 */
public class EditedFarmData {
    /**
     * The auth token travels inside the JSON body alongside the farm fields rather than as a
     * separate parameter.
     */
    private String auth_token;
    /**
     * pid is an int here, while FarmDetailModel holds it as a string, so the value needs
     * converting when copied from a loaded farm.
     */
    private int pid;
    private String name;
    private String main_image;
    private String province;
    private String city;
    private String district;
    private String town;
    private String village;
    private String address;
    private String linkman;
    private String contact;
    private String area_covered;
    private String chef_intro;
    /**
     * Counts are ints, so a count never set is sent as 0, which the server cannot tell from a real
     * zero.
     */
    private int compartment_num;
    private int house_num;
    private int repast_num;
    private int contain_num;
    /**
     * is_coupons likewise goes out as 0 when never set.
     */
    private int is_coupons;
    /**
     * pay_settle, feature, service_item and nearby_environment are single strings, so any list of
     * choices must already be joined into one string before it is set.
     */
    private String pay_settle;
    private String feature;
    private String feature_desc;
    private String feature_image;
    private String service_item;
    private String service_item_desc;
    private String service_item_image;
    private String nearby_environment;
    private String nearby_environment_image;
    private String nearby_environment_other;
    private String license_image;
    private String folk_culture;
    private String folk_culture_image;
    private String other_image;
    private String price;
    private String scale_type;
    private String tagid;
    /**
     * With a default Gson this is written as "business_time": {"week": ..., "month": ...}, and if
     * never set the whole key is absent.
     */
    private BusinessTimeBean business_time;
    private LocationBean location;
    private List<ProductBean> product;

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setArea_covered(String area_covered) {
        this.area_covered = area_covered;
    }

    public void setChef_intro(String chef_intro) {
        this.chef_intro = chef_intro;
    }

    public void setCompartment_num(int compartment_num) {
        this.compartment_num = compartment_num;
    }

    public void setHouse_num(int house_num) {
        this.house_num = house_num;
    }

    public void setRepast_num(int repast_num) {
        this.repast_num = repast_num;
    }

    public void setContain_num(int contain_num) {
        this.contain_num = contain_num;
    }

    public void setIs_coupons(int is_coupons) {
        this.is_coupons = is_coupons;
    }

    public void setPay_settle(String pay_settle) {
        this.pay_settle = pay_settle;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setFeature_desc(String feature_desc) {
        this.feature_desc = feature_desc;
    }

    public void setFeature_image(String feature_image) {
        this.feature_image = feature_image;
    }

    public void setService_item(String service_item) {
        this.service_item = service_item;
    }

    public void setService_item_desc(String service_item_desc) {
        this.service_item_desc = service_item_desc;
    }

    public void setService_item_image(String service_item_image) {
        this.service_item_image = service_item_image;
    }

    public void setNearby_environment(String nearby_environment) {
        this.nearby_environment = nearby_environment;
    }

    public void setNearby_environment_image(String nearby_environment_image) {
        this.nearby_environment_image = nearby_environment_image;
    }

    public void setNearby_environment_other(String nearby_environment_other) {
        this.nearby_environment_other = nearby_environment_other;
    }

    public void setLicense_image(String license_image) {
        this.license_image = license_image;
    }

    public void setFolk_culture(String folk_culture) {
        this.folk_culture = folk_culture;
    }

    public void setFolk_culture_image(String folk_culture_image) {
        this.folk_culture_image = folk_culture_image;
    }

    public void setOther_image(String other_image) {
        this.other_image = other_image;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScale_type(String scale_type) {
        this.scale_type = scale_type;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setBusiness_time(BusinessTimeBean business_time) {
        this.business_time = business_time;
    }

    /**
     * The only getter in the class; it returns the stored LocationBean itself, or null before
     * setLocation.
     */
    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public static class BusinessTimeBean {
        private String week;
        private String month;

        public void setWeek(String week) {
            this.week = week;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }

    /**
     * Four string fields written as a nested "location" object; the distances stay text, so no
     * unit or number format is enforced here.
     */
    public static class LocationBean {
        private String port;
        private String distance_port;
        private String scenic;
        private String distance_scenic;

        public void setPort(String port) {
            this.port = port;
        }

        public void setDistance_port(String distance_port) {
            this.distance_port = distance_port;
        }

        public void setScenic(String scenic) {
            this.scenic = scenic;
        }

        public void setDistance_scenic(String distance_scenic) {
            this.distance_scenic = distance_scenic;
        }
    }

    /**
     * Carries only id, name, price and image url for each product, so the market price, spec and
     * limit that AddProductActivity puts on a Product are not part of this bean.
     */
    public static class ProductBean {
        /**
         * An int, so a product whose id was never set is sent as productid 0.
         */
        private int productid;
        private String product_name;
        private String price;
        private String image_url;

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
