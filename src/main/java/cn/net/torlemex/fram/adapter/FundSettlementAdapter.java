/*
 * Shows fund settlement records as list rows. Through BaseAdapter's hooks it supplies the row
 * layout, wraps each row in a FundSettlementHolder, and binds one record's order code, settlement
 * status text, deposit, money and offset amount to that holder's text views.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.FundSettlementModel;
import cn.net.torlemex.fram.utils.StringUtils;

public class FundSettlementAdapter extends BaseAdapter<FundSettlementHolder, FundSettlementModel.DataBeanX.DataBean> {
    @Override
    protected int getItemLayout() {
        return R.layout.item_fund_settlement_layout;
    }

    @Override
    protected void bindView(FundSettlementHolder holder, FundSettlementModel.DataBeanX.DataBean dataBean, final int position) {
        holder.orderCode.setText(dataBean.getOrder_code());
        holder.stutas.setText(dataBean.getNh_settle_txt());
        // Each of the three amount fields goes through StringUtils.getString with "0.00" as the
        // second argument, while the order code and the status text are set unchanged.
        holder.bookingCash.setText(StringUtils.getString(dataBean.getDeposit(), "0.00"));
        holder.cash.setText(StringUtils.getString(dataBean.getMoney(), "0.00"));
        holder.dikou.setText(StringUtils.getString(dataBean.getOffset_money(), "0.00"));
    }

    @Override
    protected FundSettlementHolder getHolder(View itemView) {
        return new FundSettlementHolder(itemView);
    }

}
