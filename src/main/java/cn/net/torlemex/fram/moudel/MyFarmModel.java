/*
 * Describes the farm profile: code plus one DataBean holding name, address and contact fields,
 * counts, business hours, promotion, nearby places and several image fields. Three nested beans
 * group the structured parts: BusinessTimeBean for week and month hours, PromotionBean with its
 * rule list, and LocationBean for a scenic spot and a port with their distances. Several facts
 * come as a raw field paired with a _txt field, such as pay_settle and pay_settle_txt or
 * service_item and service_item_txt. No field has a setter, so a parsed instance is read-only to
 * callers.
 */
package cn.net.torlemex.fram.moudel;

import java.util.List;

/**
 * Reply of api/business/index: the logged-in merchant's farm (MyFarmActivity, MyFarmEditActivity,
 * MessageListActivity). Image fields are comma-separated URL lists.
 */
public class MyFarmModel {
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
         * pid is an int, so a reply without it reads as 0.
         */
        private int pid;
        private String name;
        private String main_image;
        /**
         * project_type and is_coupons are integer codes with no meaning defined here. A missing
         * key gives 0, which callers cannot tell apart from a real 0.
         */
        private int project_type;
        private int is_coupons;
        private String area;
        private String area_code;
        private String village;
        private String address;
        private String linkman;
        private String contact;
        private String distance;
        /**
         * These flat week and month strings sit beside the structured business_time object. Both
         * are read from the same reply, and nothing here keeps them in step.
         */
        private String business_time_week;
        private String business_time_month;
        private BusinessTimeBean business_time;
        private PromotionBean promotion;
        private String area_covered;
        /**
         * The four counts are ints, so an absent key and a true zero both read as 0.
         */
        private int compartment_num;
        private int house_num;
        private int repast_num;
        private int contain_num;
        private String pay_settle;
        private String pay_settle_txt;
        private String feature_id;
        private String feature_desc;
        /**
         * Like the other image fields, this is one string rather than a list, so callers split it
         * on commas. For example, "a.jpg,b.jpg" yields two URLs. The field is null when the key is
         * missing.
         */
        private String feature_image;
        private String service_item;
        private String service_item_txt;
        private String service_item_desc;
        private String service_item_image;
        private String nearby_environment;
        private String nearby_environment_txt;
        private String nearby_environment_image;
        private String nearby_environment_other;
        private String license_image;
        private String folk_culture;
        private String folk_culture_image;
        /**
         * location is the structured object. location_txt is a separate string beside it, and
         * nothing here derives one from the other.
         */
        private LocationBean location;
        private String location_txt;
        /**
         * lat and lng are Strings, so map code must parse them. A missing key leaves null, which
         * Double.parseDouble rejects with a NullPointerException.
         */
        private String lat;
        private String lng;
        /**
         * A single String, unlike the List of other images in GoodModel, so it needs the same
         * comma split.
         */
        private String other_image;
        private String price;
        private String scale_type;
        private String scale_type_txt;
        private String tagid;

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getMain_image() {
            return main_image;
        }

        public int getProject_type() {
            return project_type;
        }

        public int getIs_coupons() {
            return is_coupons;
        }

        public String getArea() {
            return area;
        }

        public String getArea_code() {
            return area_code;
        }

        public String getVillage() {
            return village;
        }

        public String getAddress() {
            return address;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getContact() {
            return contact;
        }

        public String getDistance() {
            return distance;
        }

        public String getBusiness_time_week() {
            return business_time_week;
        }

        public String getBusiness_time_month() {
            return business_time_month;
        }

        public BusinessTimeBean getBusiness_time() {
            return business_time;
        }

        public PromotionBean getPromotion() {
            return promotion;
        }

        public String getArea_covered() {
            return area_covered;
        }

        public int getCompartment_num() {
            return compartment_num;
        }

        public int getHouse_num() {
            return house_num;
        }

        public int getRepast_num() {
            return repast_num;
        }

        public int getContain_num() {
            return contain_num;
        }

        public String getPay_settle() {
            return pay_settle;
        }

        public String getPay_settle_txt() {
            return pay_settle_txt;
        }

        public String getFeature_id() {
            return feature_id;
        }

        public String getFeature_desc() {
            return feature_desc;
        }

        public String getFeature_image() {
            return feature_image;
        }

        public String getService_item() {
            return service_item;
        }

        public String getService_item_txt() {
            return service_item_txt;
        }

        public String getService_item_desc() {
            return service_item_desc;
        }

        public String getService_item_image() {
            return service_item_image;
        }

        public String getNearby_environment() {
            return nearby_environment;
        }

        public String getNearby_environment_txt() {
            return nearby_environment_txt;
        }

        public String getNearby_environment_image() {
            return nearby_environment_image;
        }

        public String getNearby_environment_other() {
            return nearby_environment_other;
        }

        public String getLicense_image() {
            return license_image;
        }

        public String getFolk_culture() {
            return folk_culture;
        }

        public String getFolk_culture_image() {
            return folk_culture_image;
        }

        public LocationBean getLocation() {
            return location;
        }

        public String getLocation_txt() {
            return location_txt;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getOther_image() {
            return other_image;
        }

        public String getPrice() {
            return price;
        }

        public String getScale_type() {
            return scale_type;
        }

        public String getScale_type_txt() {
            return scale_type_txt;
        }

        public String getTagid() {
            return tagid;
        }

        /**
         * Null as a whole when the reply has no business_time object, so check it before calling
         * getWeek or getMonth.
         */
        public static class BusinessTimeBean {
            private String week;
            private String month;

            public String getWeek() {
                return week;
            }

            public String getMonth() {
                return month;
            }
        }

        /**
         * theme is plain text. promotion_rule is a list of PromotionRule entries, each pairing a
         * sum_money value with a minus value, both Strings, so any arithmetic needs parsing first.
         */
        public static class PromotionBean {
            private String theme;
            private List<PromotionRule> promotion_rule;

            public String getTheme() {
                return theme;
            }

            public List<PromotionRule> getPromotion_rule() {
                return promotion_rule;
            }

            public static class PromotionRule {
                private String sum_money;
                private String minus;

                public String getSum_money() {
                    return sum_money;
                }

                public String getMinus() {
                    return minus;
                }
            }
        }

        /**
         * Each place name has its own distance String; the distance is text and carries no unit
         * here.
         */
        public static class LocationBean {
            private String scenic;
            private String distance_scenic;
            private String port;
            private String distance_port;

            public String getScenic() {
                return scenic;
            }

            public String getDistance_scenic() {
                return distance_scenic;
            }

            public String getPort() {
                return port;
            }

            public String getDistance_port() {
                return distance_port;
            }
        }
    }
}
