/*
 * Holds one image and one text view per row. The fields are filled by HomeviewHolder$$ViewBinder.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

class HomeviewHolder extends BaseViewHolder {
    @Bind(R.id.image_item)
    ImageView imageItem;
    @Bind(R.id.text_item)
    TextView textItem;

    public HomeviewHolder(View itemView) {
        super(itemView);
    }
}
