/*
 * Binds a MenuImageHolder's single image field to its row's img view, and nulls it on unbind.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class MenuImageHolder$$ViewBinder<T extends MenuImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.img = null;
  }
}
