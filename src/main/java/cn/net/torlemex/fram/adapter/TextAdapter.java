/*
 * Shows a list of strings, one per row of item_text_layout, by putting each string into the
 * TextHolder's text view. It uses BaseAdapter's no-argument constructor, so it starts with an
 * empty list.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;

public class TextAdapter extends BaseAdapter<TextHolder,String>{
    @Override
    protected int getItemLayout() {
        return R.layout.item_text_layout;
    }

    @Override
    protected void bindView(TextHolder holder, String s, int position) {

        holder.text.setText(s);

    }

    @Override
    protected TextHolder getHolder(View itemView) {
        return new TextHolder(itemView);
    }

}
