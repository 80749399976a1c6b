/*
 * Maps the reservation list reply: code, a DataBeanX wrapper, and its list of DataBean
 * reservations. Each row carries ids, contact details, money, image, settlement and payment
 * status, status text, arrival time, position, people and area, all Strings except orderid. Rows
 * are Serializable so one can be passed whole in an Intent.
 */
package cn.net.torlemex.fram.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/business/reserve (PreOrderManagerActivity). Rows travel in Intents.
 */
public class PreOrderListModel {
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

        public static class DataBean implements Serializable {
            /**
             * orderid is the only int; it reads 0 when absent and sits beside the String
             * order_code as a second identifier.
             */
            private int orderid;
            private String order_code;
            private String contact;
            private String linkman;
            private String money;
            private String main_image;
            /**
             * settle_status and pay_status stay raw Strings next to statustxt. Comparisons must
             * match the server's exact text, since nothing here converts them to numbers or enums.
             */
            private String settle_status;
            private String pay_status;
            private String statustxt;
            private String arrive_time;
            private String position;
            private String people;
            private String area;

            public int getOrderid() {
                return orderid;
            }

            public String getOrder_code() {
                return order_code;
            }

            public String getContact() {
                return contact;
            }

            public String getLinkman() {
                return linkman;
            }

            public String getMoney() {
                return money;
            }

            public String getMain_image() {
                return main_image;
            }

            public String getSettle_status() {
                return settle_status;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getStatustxt() {
                return statustxt;
            }

            public String getArrive_time() {
                return arrive_time;
            }

            public String getPosition() {
                return position;
            }

            public String getPeople() {
                return people;
            }

            public String getArea() {
                return area;
            }
        }
    }
}
