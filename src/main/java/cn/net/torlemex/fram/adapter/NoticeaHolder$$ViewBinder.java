/*
 * Binds a NoticeaHolder's text field to its row's text view, failing if that id is missing, and
 * nulls it on unbind.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class NoticeaHolder$$ViewBinder<T extends NoticeaHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
