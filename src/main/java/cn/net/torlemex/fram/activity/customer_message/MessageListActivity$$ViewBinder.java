/*
 * Fills the view fields of a MessageListActivity from its layout and clears them again. bind looks
 * up each required view by id in the source, casts it to the field's type and stores it on the
 * target; unbind later sets the same three fields back to null.
 */
package cn.net.torlemex.fram.activity.customer_message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string is the label used when the id is missing or the view has the
        // wrong type, so it must match the field being filled.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.message_recycler_view, "field 'messageRecyclerView'");
        target.messageRecyclerView = finder.castView(view, R.id.message_recycler_view, "field 'messageRecyclerView'");
        view = finder.findRequiredView(source, R.id.message_smart_refresh_layout, "field 'messageSmartRefreshLayout'");
        target.messageSmartRefreshLayout = finder.castView(view, R.id.message_smart_refresh_layout, "field 'messageSmartRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the views be collected once the target no longer needs
        // them; the target must not touch them after this.
        target.title = null;
        target.messageRecyclerView = null;
        target.messageSmartRefreshLayout = null;
    }
}
