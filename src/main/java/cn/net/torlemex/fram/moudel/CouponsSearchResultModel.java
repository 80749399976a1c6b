/*
 * Coupon lookup reply made of code and info plus a DataBean with the offset amount, the price and
 * a status.
 */
package cn.net.torlemex.fram.moudel;

/**
 * Reply of api/coupons/search2; status 1 means the coupon can be used.
 */
public class CouponsSearchResultModel {
    private int code;
    private String info;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Amounts arrive as strings and must be parsed before any arithmetic. A missing status
         * reads 0, which is not the usable value 1.
         */
        private String offset_money;
        private String price;
        private int status;

        public String getOffset_money() {
            return offset_money;
        }

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }
    }
}
