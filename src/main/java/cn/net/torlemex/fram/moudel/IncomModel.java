/*
 * Carries the revenue reply: code and info, a DataBeanX wrapper, and its list of DataBean records.
 * Each record has an order code, type name, time, three amounts, a coupon code and two name
 * fields, all as Strings. Rows are Serializable so one can be handed whole to another screen.
 */
package cn.net.torlemex.fram.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/v2/business/getRevenue (IncomeExpenditureActivity). Rows travel in Intents.
 */
public class IncomModel {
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
            private String order_code;
            private String typename;
            /**
             * addtime is kept exactly as the server sent it; no date parsing happens here.
             */
            private String addtime;
            /**
             * money, deposit and offset_money are all text, so any sum or comparison needs parsing
             * first. A missing key leaves the field null.
             */
            private String money;
            private String truename;
            private String username;
            private String deposit;
            private String offset_money;
            private String coupons_code;

            public String getOrder_code() {
                return order_code;
            }

            public String getTypename() {
                return typename;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getMoney() {
                return money;
            }

            public String getTruename() {
                return truename;
            }

            public String getUsername() {
                return username;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getOffset_money() {
                return offset_money;
            }

            public String getCoupons_code() {
                return coupons_code;
            }
        }
    }
}
