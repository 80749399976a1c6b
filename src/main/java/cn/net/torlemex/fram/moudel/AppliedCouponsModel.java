/*
 * Coupon reply whose rows sit one level down, at data.data in the JSON, as in
 * {"code":0,"data":{"data":[...]}}. Each row carries, as strings, an image URL, rule text, status
 * text, start and end, scope and condition.
 */
package cn.net.torlemex.fram.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * The merchant's applied coupons; rows travel in Intents (AppliedCouponsDetailActivity).
 */
public class AppliedCouponsModel {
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

    /**
     * Wrapper around the inner data array, so getData().getData() gives the rows. Either step is
     * null when its key is missing.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Serializable for Intent extras. Unlike a BuyCouponModel row, it has no id field.
         */
        public static class DataBean implements Serializable {
            private String image_url;
            private String ruletxt;
            private String applystatustxt;
            private String start;
            private String end;
            private String use_scope;
            private String use_condition;

            public String getImage_url() {
                return image_url;
            }

            public String getRuletxt() {
                return ruletxt;
            }

            public String getApplystatustxt() {
                return applystatustxt;
            }

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }

            public String getUse_scope() {
                return use_scope;
            }

            public String getUse_condition() {
                return use_condition;
            }
        }
    }
}
