/*
 * Connects a FundSettlementHolder's five text view fields to the views with matching ids in its
 * row, and clears them on unbind. Each lookup through findRequiredView fails if its id is missing,
 * and castView fails if the view is not a TextView.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class FundSettlementHolder$$ViewBinder<T extends FundSettlementHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_code, "field 'orderCode'");
    target.orderCode = finder.castView(view, R.id.order_code, "field 'orderCode'");
    // The id and the field are both spelled stutas, so the layout must keep that exact id for this
    // lookup to succeed.
    view = finder.findRequiredView(source, R.id.stutas, "field 'stutas'");
    target.stutas = finder.castView(view, R.id.stutas, "field 'stutas'");
    view = finder.findRequiredView(source, R.id.booking_cash, "field 'bookingCash'");
    target.bookingCash = finder.castView(view, R.id.booking_cash, "field 'bookingCash'");
    view = finder.findRequiredView(source, R.id.dikou, "field 'dikou'");
    target.dikou = finder.castView(view, R.id.dikou, "field 'dikou'");
    view = finder.findRequiredView(source, R.id.cash, "field 'cash'");
    target.cash = finder.castView(view, R.id.cash, "field 'cash'");
  }

  @Override public void unbind(T target) {
    target.orderCode = null;
    target.stutas = null;
    target.bookingCash = null;
    target.dikou = null;
    target.cash = null;
  }
}
