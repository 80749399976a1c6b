/*
 * Shows one order's details by reading an orderId extra, posting it with the stored auth_token to
 * api/business/order_show, and, when the JSON reply has code 0, filling the text views from its
 * data. The activity sets its own content view and binds views itself, so onCreate runs
 * setContentView before ButterKnife.bind and both before any text is set.
 */
package cn.net.torlemex.fram.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BbaseActivity;
import cn.net.torlemex.fram.moudel.OrderDetailModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class OrderDetailActivity extends BbaseActivity {


    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.order_detail_order_status)
    TextView orderDetailOrderStatus;

    @Bind(R.id.order_detail_user_name)
    TextView orderDetailUserName;

    @Bind(R.id.order_detail_description)
    TextView orderDetailDescription;

    @Bind(R.id.order_detail_add_time)
    TextView orderDetailAddTime;

    @Bind(R.id.order_detail_deposit)
    TextView orderDetailDeposit;

    @Bind(R.id.order_detail_offset_money)
    TextView orderDetailOffsetMoney;

    @Bind(R.id.order_detail_order_code)
    TextView orderDetailOrderCode;

    @Bind(R.id.order_detail_coupons_code)
    TextView orderDetailCouponsCode;

    @Bind(R.id.order_detail_total_money)
    TextView orderDetailTotalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_layout);
        ButterKnife.bind(this);

        title.setText("订单详情");

        Intent intent = this.getIntent();
        if (intent != null) {
            // The value -1 marks a missing extra, and in that case no request is sent and the
            // views keep their layout text.
            int orderId = intent.getIntExtra("orderId", -1);
            if (orderId != -1) {
                this.getOrderInfo(orderId);
            }
        }
    }

    private void getOrderInfo(int orderId) {
        OkHttpUtils.post(Constants.BASE_URL + "api/business/order_show")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("orderid", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        OrderDetailModel orderDetailModel = gson.fromJson(s, OrderDetailModel.class);
                        // A null model or a nonzero code leaves the screen unchanged, with no
                        // message shown.
                        if (orderDetailModel != null && orderDetailModel.getCode() == 0) {
                            OrderDetailActivity.this.showData(orderDetailModel.getData());
                        }
                    }
                });
    }

    /**
     * Copies the reply's fields into the views one to one; the consum_money value fills the
     * total-money view.
     */
    private void showData(OrderDetailModel.DataBean dataBean) {
        orderDetailOrderStatus.setText(dataBean.getStatustxt());
        // The contact name lives in a nested reserve object, and an absent reserve gives an empty
        // name instead of a lookup on null.
        orderDetailUserName.setText(dataBean.getReserve() == null ? "" : dataBean.getReserve().getContact());
        orderDetailDescription.setText(dataBean.getOrder_desc());

        orderDetailAddTime.setText(dataBean.getAddtime());
        orderDetailDeposit.setText(dataBean.getDeposit());
        orderDetailOffsetMoney.setText(dataBean.getOffset_money());

        orderDetailOrderCode.setText(dataBean.getOrder_code());
        orderDetailCouponsCode.setText(dataBean.getCoupons_code());
        orderDetailTotalMoney.setText(dataBean.getConsum_money());

    }


}
