/*
 * Holds the views of one address row; its @Bind ids are the ones Adressholder$$ViewBinder looks
 * up.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

/**
 * 我的收货地址列表
 */

class Adressholder extends BaseViewHolder {
    /**
     * The fields stay package-private because the binder in this package assigns them directly.
     */
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.adress)
    TextView adress;
    @Bind(R.id.address_layout)
    LinearLayout addressLayout;

    public Adressholder(View itemView) {
        super(itemView);
    }
}
