/*
 * Holds the one TextView of a category button row, assigned by ButtonHolder$$ViewBinder.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

class ButtonHolder extends BaseViewHolder {
    @Bind(R.id.text)
    TextView text;

    public ButtonHolder(View itemView) {
        super(itemView);
    }
}
