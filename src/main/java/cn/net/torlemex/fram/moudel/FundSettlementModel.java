/*
 * Maps the settlement reply in three levels: the envelope with code and info, a DataBeanX wrapper,
 * and its inner list of DataBean rows, one per settled order. Every amount, the rate included,
 * arrives as a String, so callers parse it or show it as text.
 */
package cn.net.torlemex.fram.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/Business/settle_list (FundSettlementActivity). Rows travel in Intents.
 */
public class FundSettlementModel {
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
        /**
         * Null when the reply has no inner data key, so callers reaching rows through
         * getData().getData() must check both levels.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Serializable so a row can be put in an Intent extra. Every field is a String, so default
         * serialization covers the whole row. With no serialVersionUID declared, the JVM derives
         * one from the class shape.
         */
        public static class DataBean implements Serializable {
            private String order_code;
            private String nh_settle_txt;
            private String deposit;
            private String money;
            private String offset_money;
            private String coupons_code;
            private String pay_money;
            private String order_settle_rate;
            private String settle_money;
            private String actual_settle_money;

            public String getOrder_code() {
                return order_code;
            }

            public String getNh_settle_txt() {
                return nh_settle_txt;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getMoney() {
                return money;
            }

            public String getOffset_money() {
                return offset_money;
            }

            public String getCoupons_code() {
                return coupons_code;
            }

            public String getPay_money() {
                return pay_money;
            }

            public String getOrder_settle_rate() {
                return order_settle_rate;
            }

            public String getSettle_money() {
                return settle_money;
            }

            public String getActual_settle_money() {
                return actual_settle_money;
            }
        }
    }
}
