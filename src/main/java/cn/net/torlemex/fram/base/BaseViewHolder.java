package cn.net.torlemex.fram.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder whose annotated fields are bound to the row's views on creation.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Bound in the constructor, so a subclass's fields are set as soon as super(itemView)
        // returns.
        ButterKnife.bind(this, itemView);
    }
}
