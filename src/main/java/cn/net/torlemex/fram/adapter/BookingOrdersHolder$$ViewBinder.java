/*
 * Binds the five views of a booked-order row into a BookingOrdersHolder. Each id is found with
 * findRequiredView, which fails naming the field if the layout lacks it. castView then casts the
 * view to the field's type. unbind nulls the same five fields.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.net.torlemex.fram.R;

public class BookingOrdersHolder$$ViewBinder<T extends BookingOrdersHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.order_code, "field 'orderCode'");
    target.orderCode = finder.castView(view, R.id.order_code, "field 'orderCode'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.config, "field 'config'");
    target.config = finder.castView(view, R.id.config, "field 'config'");
  }

  /**
   * After unbind the holder's fields are null, so it must not be used to set text or images again.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.orderCode = null;
    target.mobile = null;
    target.money = null;
    target.config = null;
  }
}
