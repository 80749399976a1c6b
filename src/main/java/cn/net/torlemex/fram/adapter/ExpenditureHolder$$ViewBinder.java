/*
 * Connects an ExpenditureHolder's five view fields to the matching views inside its row, and
 * releases them again. bind looks up each id in the source through the finder, which fails when a
 * required id is absent, then casts the found view to the field's type. unbind sets the same five
 * fields back to null, so the holder no longer holds the row's views.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class ExpenditureHolder$$ViewBinder<T extends ExpenditureHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only describes the field in the error raised when the lookup or the
    // cast fails.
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
