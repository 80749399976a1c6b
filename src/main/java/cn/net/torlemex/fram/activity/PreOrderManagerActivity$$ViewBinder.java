/*
 * Binds the activity's view fields and tab click handlers. bind looks up each required view in
 * source by id, casts it to the field's type where needed, and stores it on the target. It then
 * attaches a debouncing click listener to each of the two tab text views, and both listeners
 * forward to onViewClicked. unbind clears the five view fields so the target stops holding them.
 */
package cn.net.torlemex.fram.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class PreOrderManagerActivity$$ViewBinder<T extends PreOrderManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pre_order_list_view, "field 'preOrderListView'");
    target.preOrderListView = finder.castView(view, R.id.pre_order_list_view, "field 'preOrderListView'");
    view = finder.findRequiredView(source, R.id.pre_order_smart_refresh_layout, "field 'preOrderSmartRefreshLayout'");
    target.preOrderSmartRefreshLayout = finder.castView(view, R.id.pre_order_smart_refresh_layout, "field 'preOrderSmartRefreshLayout'");
    // view1 and view2 are declared as plain View, so they are stored directly without castView.
    view = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.pre_order_platform_order_text_view, "method 'onViewClicked'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap triggers only one tab reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pre_order_customer_order_text_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners set in bind stay on their views.
    target.title = null;
    target.preOrderListView = null;
    target.preOrderSmartRefreshLayout = null;
    target.view1 = null;
    target.view2 = null;
  }
}
