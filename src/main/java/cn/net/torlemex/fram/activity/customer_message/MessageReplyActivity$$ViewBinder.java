/*
 * Connects a MessageReplyActivity to its layout. bind finds each required view by id in the
 * source, casts it and stores it in the matching field on the target. It also puts a click
 * listener on the submit button that calls the target's onViewClicked. unbind sets the five view
 * fields back to null.
 */
package cn.net.torlemex.fram.activity.customer_message;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class MessageReplyActivity$$ViewBinder<T extends MessageReplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.message_reply_content, "field 'messageReplyContent'");
        target.messageReplyContent = finder.castView(view, R.id.message_reply_content, "field 'messageReplyContent'");
        view = finder.findRequiredView(source, R.id.message_reply_user_name, "field 'messageReplyUserName'");
        target.messageReplyUserName = finder.castView(view, R.id.message_reply_user_name, "field 'messageReplyUserName'");
        view = finder.findRequiredView(source, R.id.message_reply_time, "field 'messageReplyTime'");
        target.messageReplyTime = finder.castView(view, R.id.message_reply_time, "field 'messageReplyTime'");
        // This description names both the field and the click method, because the submit view is
        // needed for both; a missing id is reported with this text.
        view = finder.findRequiredView(source, R.id.message_reply_submit, "field 'messageReplySubmit' and method 'onViewClicked'");
        target.messageReplySubmit = finder.castView(view, R.id.message_reply_submit, "field 'messageReplySubmit'");
        // The debouncing listener ignores a tap that comes before the previous one has been
        // handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listener set in bind stays on the
        // view.
        target.title = null;
        target.messageReplyContent = null;
        target.messageReplyUserName = null;
        target.messageReplyTime = null;
        target.messageReplySubmit = null;
    }
}
