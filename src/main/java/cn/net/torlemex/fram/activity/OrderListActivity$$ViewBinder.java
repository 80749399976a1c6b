/*
 * Wires the order list screen's title, ListView and SmartRefreshLayout from its layout into an
 * OrderListActivity instance. bind looks up each required view by id, casts it and assigns it to
 * its field, failing with the field name if an id is absent. unbind sets those three fields back
 * to null.
 */
package cn.net.torlemex.fram.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in field order, and each uses the same id for both find and cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.order_list_view, "field 'orderListView'");
    target.orderListView = finder.castView(view, R.id.order_list_view, "field 'orderListView'");
    view = finder.findRequiredView(source, R.id.order_list_smart_refresh_layout, "field 'orderListSmartRefreshLayout'");
    target.orderListSmartRefreshLayout = finder.castView(view, R.id.order_list_smart_refresh_layout, "field 'orderListSmartRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.orderListView = null;
    target.orderListSmartRefreshLayout = null;
  }
}
