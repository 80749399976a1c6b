/*
 * Binds the settlement screen's views into the activity's fields and wires both radio buttons to
 * the activity's click handler, then releases those fields again. bind looks up each required view
 * in source, casts it to the field's type and stores it. The two radio buttons get debounced
 * listeners that both forward to onViewClicked, which tells them apart by view id. unbind nulls
 * the six fields but leaves the listeners on the views.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FundSettlementActivity$$ViewBinder<T extends cn.net.torlemex.fram.activity.home_button_2.FundSettlementActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws an exception naming the quoted field when the id is not in the
        // layout, so binding stops at the first missing view.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rec, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rec, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.list_empty, "field 'listEmpty'");
        target.listEmpty = finder.castView(view, R.id.list_empty, "field 'listEmpty'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // view_1 and view_2 are kept as plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.RadioButton_1, "method 'onViewClicked'");
        // The debouncing listener drops a tap that follows another before the main thread has
        // handled it, so one press does not start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.RadioButton_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The activity's network callback checks refreshLayout and listEmpty against null, so
        // clearing them here keeps a late reply from touching released views.
        target.title = null;
        target.mRecyclerView = null;
        target.listEmpty = null;
        target.refreshLayout = null;
        target.view1 = null;
        target.view2 = null;
    }
}
