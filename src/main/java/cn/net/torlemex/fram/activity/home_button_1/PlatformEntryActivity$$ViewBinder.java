/*
 * Looks up each required view by id in the layout and stores it in the matching field of the
 * target activity. It also routes clicks on the area row and on the confirm button to the
 * activity's onViewClicked, and unbind clears the stored view fields.
 */
package cn.net.torlemex.fram.activity.home_button_1;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

/**
 * The type parameter lets this binder serve PlatformEntryActivity and any subclass of it.
 */
public class PlatformEntryActivity$$ViewBinder<T extends PlatformEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent from source, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.farm_name, "field 'farmName'");
    target.farmName = finder.castView(view, R.id.farm_name, "field 'farmName'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.village_name, "field 'villageName'");
    target.villageName = finder.castView(view, R.id.village_name, "field 'villageName'");
    // The description names a method rather than a field because this view is only given a click
    // listener and is never stored.
    view = finder.findRequiredView(source, R.id.linear_area, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until its re-enable runs, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.config, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the click listeners set in bind stay attached to their
    // views.
    target.title = null;
    target.farmName = null;
    target.area = null;
    target.phone = null;
    target.time = null;
    target.content = null;
    target.villageName = null;
  }
}
