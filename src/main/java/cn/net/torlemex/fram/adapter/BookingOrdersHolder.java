/*
 * Holds the logo image, order code, phone, deposit and confirm views of one booked-order row, all
 * filled by BookingOrdersHolder$$ViewBinder.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

/**
 * 我预定的订单
 */

class BookingOrdersHolder extends BaseViewHolder {
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.order_code)
    TextView orderCode;
    @Bind(R.id.mobile)
    TextView mobile;
    @Bind(R.id.money)
    TextView money;
    /**
     * The confirm control is a TextView that BookingOrdersAdapter makes clickable with its
     * listener.
     */
    @Bind(R.id.config)
    TextView config;

    public BookingOrdersHolder(View itemView) {
        super(itemView);
    }
}
