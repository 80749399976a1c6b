/*
 * Holds the image and four text views of one income row. IncomeHolder$$ViewBinder assigns the
 * fields directly.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

class IncomeHolder extends BaseViewHolder {
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.order_code)
    TextView orderCode;
    @Bind(R.id.mobile)
    TextView mobile;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.cash)
    TextView cash;

    public IncomeHolder(View itemView) {
        super(itemView);
    }

}
