/*
 * Fills the twelve TextView fields of IorderDetailsActivity from its layout, with one id lookup
 * and one cast per field, and clears them again in unbind. No click listeners are set here, so
 * binding only supplies views for display.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class IorderDetailsActivity$$ViewBinder<T extends IorderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted field name when the id is missing, so every one of these
    // ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView casts to the field's declared type, so a view of another class at that id fails
    // here rather than later in onCreateView.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    view = finder.findRequiredView(source, R.id.add_time, "field 'addTime'");
    target.addTime = finder.castView(view, R.id.add_time, "field 'addTime'");
    view = finder.findRequiredView(source, R.id.deposit, "field 'deposit'");
    target.deposit = finder.castView(view, R.id.deposit, "field 'deposit'");
    view = finder.findRequiredView(source, R.id.costing, "field 'costing'");
    target.costing = finder.castView(view, R.id.costing, "field 'costing'");
    view = finder.findRequiredView(source, R.id.order_code, "field 'orderCode'");
    target.orderCode = finder.castView(view, R.id.order_code, "field 'orderCode'");
    view = finder.findRequiredView(source, R.id.coupon_code, "field 'couponCode'");
    target.couponCode = finder.castView(view, R.id.coupon_code, "field 'couponCode'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.frist_name, "field 'fristName'");
    target.fristName = finder.castView(view, R.id.frist_name, "field 'fristName'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  /**
   * unbind nulls the same twelve fields so the views can be released, and any later call through
   * these fields would hit null.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.name = null;
    target.describe = null;
    target.addTime = null;
    target.deposit = null;
    target.costing = null;
    target.orderCode = null;
    target.couponCode = null;
    target.total = null;
    target.fristName = null;
    target.money = null;
    target.text = null;
  }
}
