/*
 * Builds one village row by inflating its layout straight into itself as a vertical LinearLayout;
 * setData only swaps the name text, so the same view can be bound again to another village.
 */
package cn.net.torlemex.fram.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.moudel.VillageModel;

/**
 * One row of the village list: the village name over a divider line.
 */
public class VillageListItem extends LinearLayout {
    private TextView villageName;

    public VillageListItem(Context context) {
        super(context);
        // Set before inflating, so the inflated name and divider stack top to bottom.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_village_list, this);
        villageName = (TextView) findViewById(R.id.village_name);
    }

    public void setData(VillageModel.DataBeanX.DataBean dataBean) {
        villageName.setText(dataBean.getVillage_name());
    }
}
