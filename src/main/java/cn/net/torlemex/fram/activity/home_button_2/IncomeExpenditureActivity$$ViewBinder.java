/*
 * Links the income and expense screen's layout to its activity. Each listed id is found in source,
 * cast to the field's declared type and stored on the target. Four clickable views pass their taps
 * to target.onViewClicked. bind must run before the activity reads any of these fields, and unbind
 * undoes only the field assignments.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeExpenditureActivity$$ViewBinder<T extends IncomeExpenditureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails the whole
   * bind. The quoted text names the field or method that the failure concerns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.add_time, "field 'addTime' and method 'onViewClicked'");
    target.addTime = finder.castView(view, R.id.add_time, "field 'addTime'");
    // The debouncing listener ignores a tap that comes right after another, so a double tap calls
    // onViewClicked once. The same listener type is used for all four clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cash, "field 'cash'");
    target.cash = finder.castView(view, R.id.cash, "field 'cash'");
    view = finder.findRequiredView(source, R.id.rec, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rec, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.list_empty, "field 'listEmpty'");
    target.listEmpty = finder.castView(view, R.id.list_empty, "field 'listEmpty'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view2 = view;
    // The two radio buttons get only a click listener and no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.RadioButton_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.RadioButton_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the nine fields are nulled. The click listeners stay set on their views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.addTime = null;
    target.cash = null;
    target.mRecyclerView = null;
    target.listEmpty = null;
    target.refreshLayout = null;
    target.add = null;
    target.view1 = null;
    target.view2 = null;
  }
}
