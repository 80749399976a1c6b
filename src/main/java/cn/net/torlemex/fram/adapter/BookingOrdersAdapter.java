/*
 * Lists booked orders. bindView loads the shop logo with Glide and shows the order code, phone and
 * deposit, each with its Chinese label. It also wires the confirm view to open
 * SettleAccountsActivity for that order. The adapter keeps no state of its own, and each row reads
 * only its own bean.
 */
package cn.net.torlemex.fram.adapter;

import android.content.Intent;
import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.home_button_2.SettleAccountsActivity;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.OrderListModel;
import cn.net.torlemex.fram.utils.StringUtils;

import com.bumptech.glide.Glide;

/**
 * 我预定的订单
 */
public class BookingOrdersAdapter extends BaseAdapter<BookingOrdersHolder, OrderListModel.DataBeanX.DataBean> {
    @Override
    protected int getItemLayout() {
        return R.layout.item_booking_order_layout;
    }

    @Override
    protected void bindView(BookingOrdersHolder holder, OrderListModel.DataBeanX.DataBean dataBean, int position) {
        //来源网站店铺图片
        Glide.with(holder.img.getContext()).load(dataBean.getPlogo()).error(R.mipmap.ic_launcher).into(holder.img);
        // An empty or null value empties the view, which may still show a recycled row's text.
        if (!StringUtils.isEmpty(dataBean.getOrder_code())) {
            holder.orderCode.setText("订单号：" + dataBean.getOrder_code());
        } else {
            holder.orderCode.setText("");
        }
        if (!StringUtils.isEmpty(dataBean.getMobile())) {
            holder.mobile.setText("联系方式：" + dataBean.getMobile());
        } else {
            holder.mobile.setText("");
        }
        if (!StringUtils.isEmpty(dataBean.getMoney())) {
            holder.money.setText("定金：" + dataBean.getMoney());
        } else {
            holder.money.setText("");
        }
        //确定预定点击事件
        holder.config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean goes in as the orderInfo extra, which compiles only because the
                // bean is Serializable or Parcelable. The type extra is always 1, and the order id
                // is sent as a separate extra.
                v.getContext().startActivity(new Intent(v.getContext(), SettleAccountsActivity.class).putExtra("type", 1).putExtra("orderInfo", dataBean).putExtra("orderId", dataBean.getOrderid()));
            }
        });
    }

    @Override
    protected BookingOrdersHolder getHolder(View view) {
        return new BookingOrdersHolder(view);
    }
}
