package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

/**
 * Holds the image, rule text and buy button of one coupon row. The button is a TextView that
 * BuyCouponAdapter gives a click listener.
 */
class BuyCouponHolder extends BaseViewHolder {
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.button)
    TextView button;

    public BuyCouponHolder(View itemView) {
        super(itemView);
    }
}
