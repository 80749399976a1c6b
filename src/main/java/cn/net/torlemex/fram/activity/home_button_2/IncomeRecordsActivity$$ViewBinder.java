/*
 * Connects IncomeRecordsActivity's annotated fields and its click handler to views in its layout.
 * bind looks up each id, stores the cast view in the target's field, and routes clicks on the
 * right text and on the two row containers to the single onViewClicked method. unbind clears the
 * six view fields afterwards, but the click listeners stay on the views.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class IncomeRecordsActivity$$ViewBinder<T extends IncomeRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    // There is one debouncing listener per view, and all three forward to onViewClicked, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cost_type, "field 'costType'");
    target.costType = finder.castView(view, R.id.cost_type, "field 'costType'");
    view = finder.findRequiredView(source, R.id.cost_items, "field 'costItems'");
    target.costItems = finder.castView(view, R.id.cost_items, "field 'costItems'");
    view = finder.findRequiredView(source, R.id.amount_cash, "field 'amountCash'");
    target.amountCash = finder.castView(view, R.id.amount_cash, "field 'amountCash'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The two row containers have no field; they are looked up only to attach a click listener.
    view = finder.findRequiredView(source, R.id.linear_cost_type, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_time, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.costType = null;
    target.costItems = null;
    target.amountCash = null;
    target.time = null;
  }
}
