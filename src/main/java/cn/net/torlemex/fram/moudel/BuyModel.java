/*
 * Purchase reply whose only payload is the new order's id, read as getData().getOrderid(). data is
 * null when its key is absent.
 */
package cn.net.torlemex.fram.moudel;

/**
 * Reply of api/v2/goods/buy (OrderConfirmationActivity).
 */
public class BuyModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
