/*
 * Wires the views of the news list screen's layout into a MoreActivity instance and clears them
 * again. bind looks up each required view by id in the given source, casts it to the field's type
 * and stores it in the matching field, and a missing id fails with a message naming that field.
 * unbind resets the same four fields to null.
 */
package cn.net.torlemex.fram.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings only label the target field in error messages; the id is what selects
   * the view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rec, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rec, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.list_empty, "field 'listEmpty'");
    target.listEmpty = finder.castView(view, R.id.list_empty, "field 'listEmpty'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity stops holding its views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.mRecyclerView = null;
    target.listEmpty = null;
    target.refreshLayout = null;
  }
}
