/*
 * Holds one parsed farm reply as plain read-only data: the top object wraps a data object, which
 * wraps the farm itself, so callers reach every value through getData().getFarm(). No type here
 * has a setter or constructor, so values enter only through deserialization of the reply, and each
 * field name must match its JSON key exactly. Any key the reply lacks leaves a string field null
 * and an int field 0.
 */
package cn.net.torlemex.fram.activity.farm_detail;

/**
 * Reply of api/project/show: one farm as FarmDetailActivity shows it. Unlike MyFarmModel, pid and
 * project_type are strings here.
 */
public class FarmDetailModel {
    /**
     * Null when the reply has no data key, so getData().getFarm() needs a null check before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private FarmBean farm;

        public FarmBean getFarm() {
            return farm;
        }

        /**
         * Mixes text and whole numbers: the four *_num counts and is_coupons are ints, while
         * area_covered, distance and the coordinates stay strings as the reply sends them.
         */
        public static class FarmBean {
            private String pid;
            private String name;
            private String main_image;
            private String project_type;
            private int is_coupons;
            private String area;
            private String village;
            private String distance;
            /**
             * Business time comes as two separate strings, one for the week and one for the month,
             * and neither is parsed here.
             */
            private String business_time_week;
            private String business_time_month;
            private String area_covered;
            /**
             * A missing count reads as 0, the same as a real zero, so the two cannot be told apart
             * here.
             */
            private int compartment_num;
            private int house_num;
            private int repast_num;
            private int contain_num;
            private String pay_settle_txt;
            private String feature_id;
            private String feature_desc;
            /**
             * Each *_image field is one string; this model does no splitting or URL building, so
             * whatever format the reply uses reaches the caller unchanged.
             */
            private String feature_image;
            private String service_item_image;
            private String nearby_environment_image;
            private String service_item_txt;
            private String nearby_environment_txt;
            private String license_image;
            private String folk_culture;
            private String folk_culture_image;
            private String location_txt;
            /**
             * Latitude and longitude stay text; turning them into numbers for a map needs parsing,
             * and a null or non-numeric value must be handled there.
             */
            private String lat;
            private String lng;

            public String getPid() {
                return pid;
            }

            public String getName() {
                return name;
            }

            public String getMain_image() {
                return main_image;
            }

            public String getProject_type() {
                return project_type;
            }

            public int getIs_coupons() {
                return is_coupons;
            }

            public String getArea() {
                return area;
            }

            public String getVillage() {
                return village;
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

            public String getService_item_image() {
                return service_item_image;
            }

            public String getNearby_environment_image() {
                return nearby_environment_image;
            }

            public String getService_item_txt() {
                return service_item_txt;
            }

            public String getNearby_environment_txt() {
                return nearby_environment_txt;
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

            public String getLocation_txt() {
                return location_txt;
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
