/*
 * Holds the one ImageView of a menu image cell, filled by MenuImageHolder$$ViewBinder.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

class MenuImageHolder extends BaseViewHolder {
    @Bind(R.id.img)
    ImageView img;

    public MenuImageHolder(View itemView) {
        super(itemView);
    }
}
