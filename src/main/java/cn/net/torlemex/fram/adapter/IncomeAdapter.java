/*
 * Shows income records as list rows. BaseAdapter's hooks supply the row layout, an IncomeHolder
 * for each row, and a bindView that writes the labelled order code, type name, add time and signed
 * amount into the holder.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.IncomModel;

public class IncomeAdapter extends BaseAdapter<IncomeHolder, IncomModel.DataBeanX.DataBean> {
    @Override
    protected int getItemLayout() {
        return R.layout.item_income_layout;
    }

    @Override
    protected void bindView(IncomeHolder holder, IncomModel.DataBeanX.DataBean dataBean, final int position) {
        holder.orderCode.setText("订单号:" + dataBean.getOrder_code());
        holder.mobile.setText(dataBean.getTypename());
        holder.money.setText(dataBean.getAddtime());
        // The amount is shown after a plus sign as it comes, so a money value of 30 appears as
        // +30.
        holder.cash.setText("+" + dataBean.getMoney());
    }

    @Override
    protected IncomeHolder getHolder(View itemView) {
        return new IncomeHolder(itemView);
    }
}
