/*
 * Holds the five text views of one settlement row. FundSettlementHolder$$ViewBinder assigns them
 * directly, which is why the fields are package-private.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

class FundSettlementHolder extends BaseViewHolder {
    @Bind(R.id.order_code)
    TextView orderCode;
    @Bind(R.id.stutas)
    TextView stutas;
    @Bind(R.id.booking_cash)
    TextView bookingCash;
    @Bind(R.id.dikou)
    TextView dikou;
    @Bind(R.id.cash)
    TextView cash;

    public FundSettlementHolder(View itemView) {
        super(itemView);
    }
}
