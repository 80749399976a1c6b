/*
 * Holds the image, name, type, price, quantity controls and check image of one goods row, filled
 * by BuyGoodholder$$ViewBinder.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

/**
 * 购买的商品
 */

class BuyGoodholder extends BaseViewHolder {
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.less)
    ImageView less;
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.add)
    ImageView add;
    /**
     * BuyGoodAdapter sets this image's picture on every bind and on every tap.
     */
    @Bind(R.id.check)
    ImageView check;
    public BuyGoodholder(View itemView) {
        super(itemView);
    }
}
