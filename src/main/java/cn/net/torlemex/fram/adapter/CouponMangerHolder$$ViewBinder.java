/*
 * Binds the applied-coupon row's image, rule text and status view into a CouponMangerHolder. Each
 * id is found with findRequiredView, which fails naming the field if the layout lacks it, and
 * castView casts it to the field's type. unbind nulls the three fields.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.net.torlemex.fram.R;

public class CouponMangerHolder$$ViewBinder<T extends CouponMangerHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.text = null;
    target.button = null;
  }
}
