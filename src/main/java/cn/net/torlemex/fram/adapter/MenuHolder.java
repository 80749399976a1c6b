/*
 * Holds one menu row's label and nested image grid. MenuAdapter stores that grid's current adapter
 * on this holder.
 */
package cn.net.torlemex.fram.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

class MenuHolder extends BaseViewHolder {
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.rec)
    RecyclerView mRecyclerView;
    /**
     * This field is not bound from the layout. MenuAdapter sets it on each bind.
     */
    MenuImageAdapter mMenuImageAdapter;

    public MenuHolder(View itemView) {
        super(itemView);
    }
}
