/*
 * Generated ButterKnife binder for the order details screen. It finds the title, the status and
 * eight text views and casts each one into the matching activity field. unbind clears all ten
 * fields.
 */
package cn.net.torlemex.fram.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class YorderDetailsActivity$$ViewBinder<T extends YorderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks that id, so every
    // one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    // Field names and ids differ in form: id text_N feeds field textN, for N from 1 to 8.
    view = finder.findRequiredView(source, R.id.text_1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text_1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.text_2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text_2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.text_3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text_3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.text_4, "field 'text4'");
    target.text4 = finder.castView(view, R.id.text_4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.text_5, "field 'text5'");
    target.text5 = finder.castView(view, R.id.text_5, "field 'text5'");
    view = finder.findRequiredView(source, R.id.text_6, "field 'text6'");
    target.text6 = finder.castView(view, R.id.text_6, "field 'text6'");
    view = finder.findRequiredView(source, R.id.text_7, "field 'text7'");
    target.text7 = finder.castView(view, R.id.text_7, "field 'text7'");
    view = finder.findRequiredView(source, R.id.text_8, "field 'text8'");
    target.text8 = finder.castView(view, R.id.text_8, "field 'text8'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; each field must be bound
    // again before use.
    target.title = null;
    target.status = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text6 = null;
    target.text7 = null;
    target.text8 = null;
  }
}
