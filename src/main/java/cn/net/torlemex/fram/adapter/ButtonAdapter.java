/*
 * Shows category buttons. Each row gets the bean's category name and one of two blue backgrounds,
 * chosen by the bean's isc flag.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.GoodButtonModel;

public class ButtonAdapter extends BaseAdapter<ButtonHolder,GoodButtonModel.DataBean> {
    @Override
    protected int getItemLayout() {
        return R.layout.item_good_button_layout;
    }

    @Override
    protected void bindView(ButtonHolder holder, GoodButtonModel.DataBean dataBean, int position) {
        holder.text.setText(dataBean.getCate_name());
        // Both branches set a colour, so a recycled row never keeps the previous bean's
        // background.
        if (dataBean.isc()){
            holder.text.setBackgroundColor(holder.text.getResources().getColor(R.color.button_bule_c));
        }else {
            holder.text.setBackgroundColor(holder.text.getResources().getColor(R.color.button_bule));
        }
    }

    @Override
    protected ButtonHolder getHolder(View view) {
        return new ButtonHolder(view);
    }
}
