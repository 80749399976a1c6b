/*
 * Shows delivery addresses in a list, one row per AdressListModel.DataBean. bindView fills the
 * holder's name, phone and address text. A tap on the row's address layout passes the
 * area-plus-address string and the id, as text, to the listener set through setOnItemClick.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.AdressListModel;

/**
 * 我的收货地址列表
 */
public class AdressAdapter extends BaseAdapter<Adressholder,AdressListModel.DataBean>{

    @Override
    protected int getItemLayout() {
        // The row layout inflated for each item; its view ids must match the ones Adressholder
        // binds.
        return R.layout.item_adress_list_layout;
    }

    @Override
    protected void bindView(Adressholder holder, AdressListModel.DataBean dataBean, int position) {
        //收货人
        if (dataBean.getReceiver_name()!=null) holder.name.setText(dataBean.getReceiver_name()); else holder.name.setText("");
        //电话
        if (dataBean.getMobile()!=null) holder.phone.setText(dataBean.getMobile()); else holder.phone.setText("");
        //收货地址
        if (dataBean.getAddress()!=null) {
            // Each field is set in both branches, so a recycled row never keeps the previous
            // item's text.
            holder.adress.setText(dataBean.getArea()  + dataBean.getAddress());
        } else {
            holder.adress.setText("");
        }
        String fullAddress = dataBean.getArea() + dataBean.getAddress();
        // Concatenation turns the id into text, so the listener gets both values as strings.
        String id = dataBean.getId()+"";
         //地址布局选择
        holder.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the row do nothing.
                if (mOnItemClick!=null){
                    mOnItemClick.onClick(fullAddress,id);
                }
            }
        });
    }

    @Override
    protected Adressholder getHolder(View view) {
        return new Adressholder(view);
    }

    private OnItemClick mOnItemClick;
    public void setOnItemClick(OnItemClick onItemClick){
        mOnItemClick = onItemClick;
    }
    public interface OnItemClick{
        void onClick(String address, String id);
    }
}
