/*
 * Shows expense records as list rows by overriding BaseAdapter's three hooks: the row layout, a
 * factory that wraps a row view in an ExpenditureHolder, and bindView, which copies one record's
 * category, item, date and amount into that holder's text views.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.ExpenditureModel;

public class ExpenditureAdapter extends BaseAdapter<ExpenditureHolder, ExpenditureModel.DataBeanX.DataBean> {
    @Override
    protected int getItemLayout() {
        return R.layout.item_expenditure_layout;
    }

    @Override
    protected void bindView(ExpenditureHolder holder, ExpenditureModel.DataBeanX.DataBean dataBean, final int position) {
        // The field names are reused for other content here: orderCode shows the labelled
        // category, mobile the labelled item, and money the labelled date.
        holder.orderCode.setText("消费类型：" + dataBean.getExpenses_cate());
        holder.mobile.setText("消费项目：" + dataBean.getExpenses_item());
        holder.money.setText("时间：" + dataBean.getExpenses_date());
        // The amount is joined to a minus sign as it is, so a money value of 12.50 appears as
        // -12.50, with no formatting or rounding.
        holder.cash.setText("-" + dataBean.getMoney());
    }

    @Override
    protected ExpenditureHolder getHolder(View itemView) {
        return new ExpenditureHolder(itemView);
    }

}
