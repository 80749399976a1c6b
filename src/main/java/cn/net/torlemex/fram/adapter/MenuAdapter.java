/*
 * Shows submitted menus as rows, each with a text label and a nested grid of images. For every
 * bind it builds a fresh three-column grid and a new MenuImageAdapter over that menu's image URLs,
 * then attaches both to the row's inner RecyclerView.
 */
package cn.net.torlemex.fram.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.SubmitedMenuModel;

public class MenuAdapter extends BaseAdapter<MenuHolder, SubmitedMenuModel.DataBean> {
    @Override
    protected int getItemLayout() {
        return R.layout.item_menu_image_layout;
    }

    @Override
    protected void bindView(MenuHolder holder, SubmitedMenuModel.DataBean menuImageModel, int position) {
        // Appending an empty string turns whatever getView returns into text, so a number or null
        // still shows as text.
        holder.time.setText(menuImageModel.getView() + "");
        // Turning off vertical scrolling keeps the inner grid from scrolling on its own inside the
        // outer list.
        holder.mRecyclerView.setLayoutManager(new GridLayoutManager(holder.mRecyclerView.getContext(),3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new image adapter replaces the holder's previous one on every bind. Because of this, a
        // recycled row shows only the current menu's images.
        holder. mMenuImageAdapter=new MenuImageAdapter();
        holder. mMenuImageAdapter.list = menuImageModel.getImage_url();
        holder.mRecyclerView.setAdapter(holder. mMenuImageAdapter);
        holder. mMenuImageAdapter.notifyDataSetChanged();
    }
    @Override
    protected MenuHolder getHolder(View itemView) {
        return new MenuHolder(itemView);
    }
}
