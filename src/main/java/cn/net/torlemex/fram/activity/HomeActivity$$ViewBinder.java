/*
 * Binds the single bottomBar view to HomeActivity.bottombar, failing if the layout lacks that id,
 * and nulls the field again on unbind.
 */
package cn.net.torlemex.fram.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

import com.roughike.bottombar.BottomBar;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottomBar, "field 'bottombar'");
    target.bottombar = finder.castView(view, R.id.bottomBar, "field 'bottombar'");
  }

  @Override public void unbind(T target) {
    target.bottombar = null;
  }
}
