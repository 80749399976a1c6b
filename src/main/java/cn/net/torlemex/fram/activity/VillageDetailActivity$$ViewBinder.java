/*
 * Generated ButterKnife binder that looks up the view with id title, casts it into the activity's
 * title field, and clears that field again on unbind.
 */
package cn.net.torlemex.fram.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class VillageDetailActivity$$ViewBinder<T extends VillageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
  }
}
