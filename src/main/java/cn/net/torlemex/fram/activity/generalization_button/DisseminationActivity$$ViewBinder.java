/*
 * Connects a DisseminationActivity to its layout. bind looks up each required view in source by
 * resource id and casts it into the matching target field. It gives the area row and the config
 * view debounced click listeners that both forward to target.onViewClicked, which tells them apart
 * by view id. unbind clears the six view fields again, so the target stops holding the views.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class DisseminationActivity$$ViewBinder<T extends DisseminationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.farm_name, "field 'farmName'");
    target.farmName = finder.castView(view, R.id.farm_name, "field 'farmName'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // Both listeners pass the tapped view itself, so onViewClicked can switch on its id.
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

  @Override public void unbind(T target) {
    target.title = null;
    target.farmName = null;
    target.area = null;
    target.spinner = null;
    target.name = null;
    target.phone = null;
  }
}
