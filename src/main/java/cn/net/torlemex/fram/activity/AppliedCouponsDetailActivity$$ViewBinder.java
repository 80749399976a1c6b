/*
 * Connects AppliedCouponsDetailActivity's seven view fields to the views with matching ids, and
 * clears them again. bind looks up each id with findRequiredView and casts it to the field's
 * declared type. It adds no click listeners, so the screen only displays data. unbind nulls all
 * seven fields.
 */
package cn.net.torlemex.fram.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class AppliedCouponsDetailActivity$$ViewBinder<T extends AppliedCouponsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error quoting its description when the layout lacks that id, so
    // all seven ids must be present.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.range, "field 'range'");
    target.range = finder.castView(view, R.id.range, "field 'range'");
    view = finder.findRequiredView(source, R.id.conditions, "field 'conditions'");
    target.conditions = finder.castView(view, R.id.conditions, "field 'conditions'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Clears exactly the fields bind set, releasing the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.img = null;
    target.text = null;
    target.time = null;
    target.range = null;
    target.conditions = null;
    target.content = null;
  }
}
