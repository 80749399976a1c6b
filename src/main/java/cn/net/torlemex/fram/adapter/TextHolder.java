/*
 * Package-private view holder used by TextAdapter. It exposes a single TextView injected from the
 * item's text view.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

class TextHolder extends BaseViewHolder {
    @Bind(R.id.text)
    TextView text;

    public TextHolder(View itemView) {
        super(itemView);
    }
}
