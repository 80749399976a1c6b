/*
 * Binds a HomeviewHolder's image and text fields to the image_item and text_item views of its row,
 * failing if either id is missing, and nulls both fields on unbind.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class HomeviewHolder$$ViewBinder<T extends HomeviewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_item, "field 'imageItem'");
    target.imageItem = finder.castView(view, R.id.image_item, "field 'imageItem'");
    view = finder.findRequiredView(source, R.id.text_item, "field 'textItem'");
    target.textItem = finder.castView(view, R.id.text_item, "field 'textItem'");
  }

  @Override public void unbind(T target) {
    target.imageItem = null;
    target.textItem = null;
  }
}
