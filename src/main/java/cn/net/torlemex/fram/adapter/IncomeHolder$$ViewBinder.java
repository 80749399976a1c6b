/*
 * Connects an IncomeHolder's image and four text view fields to the views with the same ids in its
 * row, then clears them on unbind. Each id is required, and a missing id or a view of the wrong
 * type makes bind fail with the quoted field name in the message.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class IncomeHolder$$ViewBinder<T extends IncomeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This uses the same five ids as the expense row, so one set of view ids serves both row
    // layouts.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.order_code, "field 'orderCode'");
    target.orderCode = finder.castView(view, R.id.order_code, "field 'orderCode'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.cash, "field 'cash'");
    target.cash = finder.castView(view, R.id.cash, "field 'cash'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.orderCode = null;
    target.mobile = null;
    target.money = null;
    target.cash = null;
  }
}
