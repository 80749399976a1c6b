package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

/**
 * 商品列表
 */

class ProductsHolder extends BaseViewHolder {
    /**
     * ButterKnife fills these package-private fields for one product row.
     */
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.price)
    TextView price;
    /**
     * Only its click is used, so any view type fits.
     */
    @Bind(R.id.buy)
    View buy;
    /**
     * BaseViewHolder binds the fields, so they are set once super returns.
     */
    public ProductsHolder(View itemView) {
        super(itemView);
    }
}
