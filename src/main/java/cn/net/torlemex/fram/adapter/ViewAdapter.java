/*
 * Fills grid items from HomeViewModel entries. Each sr_home_grid_item shows the entry's text and
 * image through a HomeviewHolder created for each inflated item.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.HomeViewModel;

public class ViewAdapter extends BaseAdapter<HomeviewHolder,HomeViewModel> {

    @Override
    protected int getItemLayout() {
        return R.layout.sr_home_grid_item;
    }

    @Override
    protected void bindView(HomeviewHolder holder, HomeViewModel homeViewModel, int position) {
        holder.textItem.setText(homeViewModel.getString());
        // getImg must return a drawable resource id, because it is passed straight to
        // setImageResource.
        holder.imageItem.setImageResource(homeViewModel.getImg());
    }

    @Override
    protected HomeviewHolder getHolder(View itemView) {
        return new HomeviewHolder(itemView);
    }

}
