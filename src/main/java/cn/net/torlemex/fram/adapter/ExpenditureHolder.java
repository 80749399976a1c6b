/*
 * Holds the image and four text views of one expense row. ButterKnife fills the annotated fields
 * through ExpenditureHolder$$ViewBinder, which assigns them directly from the same package, so
 * they must not be made private.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

class ExpenditureHolder extends BaseViewHolder {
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

    public ExpenditureHolder(View itemView) {
        super(itemView);
    }
}
