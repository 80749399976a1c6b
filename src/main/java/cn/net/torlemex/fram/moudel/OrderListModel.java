/*
 * Carries the order list reply: code and info, a DataBeanX wrapper, and its list of DataBean
 * orders. Each row holds the numeric orderid next to the text order_code, plus logo, mobile,
 * money, status text, user name and time. Rows are Serializable so a whole row can go into an
 * Intent.
 */
package cn.net.torlemex.fram.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/Business/order (OrderListActivity, CouponCouponsActivity). Rows travel in Intents.
 */
public class OrderListModel {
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
             * orderid is an int and reads 0 when absent. order_code is a separate String, so
             * passing one where the other is expected needs conversion.
             */
            private int orderid;
            private String order_code;
            private String plogo;
            private String mobile;
            private String money;
            private String statustxt;
            private String username;
            private String addtime;

            public int getOrderid() {
                return orderid;
            }

            public String getOrder_code() {
                return order_code;
            }

            public String getPlogo() {
                return plogo;
            }

            public String getMobile() {
                return mobile;
            }

            public String getMoney() {
                return money;
            }

            public String getStatustxt() {
                return statustxt;
            }

            public String getUsername() {
                return username;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
