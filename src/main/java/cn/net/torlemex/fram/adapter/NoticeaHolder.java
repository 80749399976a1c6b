/*
 * Holds the single title text view of a notice row, filled by NoticeaHolder$$ViewBinder.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseViewHolder;

class NoticeaHolder extends BaseViewHolder {
    @Bind(R.id.text)
    TextView text;

    public NoticeaHolder(View itemView) {
        super(itemView);
    }
}
