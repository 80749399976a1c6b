/*
 * Maps one order's detail: code plus a DataBean with status text, description, time, amounts,
 * order and coupon codes, and an optional reserve. All amounts are Strings, shown or parsed by
 * callers.
 */
package cn.net.torlemex.fram.moudel;

/**
 * Reply of api/business/order_show (OrderDetailActivity). reserve is null for an order without a
 * reservation.
 */
public class OrderDetailModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String statustxt;
        private String order_desc;
        private String addtime;
        /**
         * deposit, offset_money and consum_money are separate text amounts; nothing here derives
         * one from the others.
         */
        private String deposit;
        private String offset_money;
        private String order_code;
        private String coupons_code;
        private String consum_money;
        /**
         * Check for null before getReserve().getContact(), because the chained call throws a
         * NullPointerException when reserve is absent.
         */
        private ReserveBean reserve;

        public String getStatustxt() {
            return statustxt;
        }

        public String getOrder_desc() {
            return order_desc;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getOffset_money() {
            return offset_money;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getCoupons_code() {
            return coupons_code;
        }

        public String getConsum_money() {
            return consum_money;
        }

        public ReserveBean getReserve() {
            return reserve;
        }

        public static class ReserveBean {
            private String contact;

            public String getContact() {
                return contact;
            }
        }
    }
}
