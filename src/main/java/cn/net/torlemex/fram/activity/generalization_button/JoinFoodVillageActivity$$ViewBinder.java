/*
 * Connects JoinFoodVillageActivity to its layout. bind looks up each required view by id and
 * stores it in the matching field of the target. It wires the title, linear_area and config views
 * to the target's onViewClicked through debouncing listeners. unbind later clears the seven view
 * fields.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class JoinFoodVillageActivity$$ViewBinder<T extends JoinFoodVillageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every view here
    // must exist in the layout; the title view serves both as a field and as a click source.
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.farm_name, "field 'farmName'");
    target.farmName = finder.castView(view, R.id.farm_name, "field 'farmName'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.village, "field 'village'");
    target.village = finder.castView(view, R.id.village, "field 'village'");
    // linear_area and config only get click listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.linear_area, "method 'onViewClicked'");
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

  /**
   * Only the fields are nulled here; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.farmName = null;
    target.area = null;
    target.name = null;
    target.phone = null;
    target.content = null;
    target.village = null;
  }
}
