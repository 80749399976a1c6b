/*
 * Connects the address-list layout to an AdressListActivity. bind stores the recycler view and the
 * right and title text views in its fields and gives the last two a debounced listener that passes
 * the clicked view to onViewClicked. unbind sets the three fields back to null.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class AdressListActivity$$ViewBinder<T extends AdressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rec, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rec, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is also wired to onViewClicked, which has no case for it, so title clicks do
    // nothing.
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.right = null;
    target.title = null;
  }
}
