/*
 * Binds a MenuHolder's time label and its inner RecyclerView, read from the rec id, failing if
 * either is missing, and nulls both on unbind.
 */
package cn.net.torlemex.fram.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class MenuHolder$$ViewBinder<T extends MenuHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.rec, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rec, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.time = null;
    target.mRecyclerView = null;
  }
}
