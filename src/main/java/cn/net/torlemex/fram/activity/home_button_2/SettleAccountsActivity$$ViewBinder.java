/*
 * Connects the settlement screen's layout views to SettleAccountsActivity fields and wires up its
 * click handling. bind looks up each view id in source through the ButterKnife finder, casts the
 * view to the field's declared type and stores it on the target. The search, scan, platform and
 * underline views also get a click listener that forwards to the target's onViewClicked. unbind
 * later clears the same eighteen fields, so bind must run before the activity touches any of them.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class SettleAccountsActivity$$ViewBinder<T extends SettleAccountsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the description text when an id is absent from
   * source, and castView does the same when the view is not of the field's type, so a layout
   * mismatch shows up at bind time rather than as a later null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it matters only for the four views that also need a
    // listener attached after the cast.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.order_code, "field 'orderCode'");
    target.orderCode = finder.castView(view, R.id.order_code, "field 'orderCode'");
    view = finder.findRequiredView(source, R.id.total_consumption, "field 'totalConsumption'");
    target.totalConsumption = finder.castView(view, R.id.total_consumption, "field 'totalConsumption'");
    view = finder.findRequiredView(source, R.id.deposit, "field 'deposit'");
    target.deposit = finder.castView(view, R.id.deposit, "field 'deposit'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.linear_phone, "field 'linearPhone'");
    target.linearPhone = finder.castView(view, R.id.linear_phone, "field 'linearPhone'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    // The description names both the field and the handler method, so a missing search view is
    // reported for both of its uses.
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a fast double tap reaches onViewClicked once; the handler tells the four buttons
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = finder.castView(view, R.id.scan, "field 'scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_scan, "field 'linearScan'");
    target.linearScan = finder.castView(view, R.id.linear_scan, "field 'linearScan'");
    view = finder.findRequiredView(source, R.id.coupons_offset, "field 'couponsOffset'");
    target.couponsOffset = finder.castView(view, R.id.coupons_offset, "field 'couponsOffset'");
    view = finder.findRequiredView(source, R.id.coupons_price, "field 'couponsPrice'");
    target.couponsPrice = finder.castView(view, R.id.coupons_price, "field 'couponsPrice'");
    view = finder.findRequiredView(source, R.id.coupons_status_linear_layout, "field 'couponsStatusLinearLayout'");
    target.couponsStatusLinearLayout = finder.castView(view, R.id.coupons_status_linear_layout, "field 'couponsStatusLinearLayout'");
    view = finder.findRequiredView(source, R.id.platform, "field 'platform' and method 'onViewClicked'");
    target.platform = finder.castView(view, R.id.platform, "field 'platform'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.underline, "field 'underline' and method 'onViewClicked'");
    target.underline = finder.castView(view, R.id.underline, "field 'underline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout is bound too because the activity makes it take focus when tapped, which
    // pulls focus off the amount field.
    view = finder.findRequiredView(source, R.id.activity_settle_accounts, "field 'activitySettleAccounts'");
    target.activitySettleAccounts = finder.castView(view, R.id.activity_settle_accounts, "field 'activitySettleAccounts'");
    view = finder.findRequiredView(source, R.id.coupons_status_txt, "field 'couponsStatusTxt'");
    target.couponsStatusTxt = finder.castView(view, R.id.coupons_status_txt, "field 'couponsStatusTxt'");
    view = finder.findRequiredView(source, R.id.settlement_money_to_pay, "field 'settlementMoneyToPay'");
    target.settlementMoneyToPay = finder.castView(view, R.id.settlement_money_to_pay, "field 'settlementMoneyToPay'");
  }

  /**
   * Sets every field bound above back to null so the activity holds no view references after
   * unbinding; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.orderCode = null;
    target.totalConsumption = null;
    target.deposit = null;
    target.phone = null;
    target.linearPhone = null;
    target.code = null;
    target.search = null;
    target.scan = null;
    target.linearScan = null;
    target.couponsOffset = null;
    target.couponsPrice = null;
    target.couponsStatusLinearLayout = null;
    target.platform = null;
    target.underline = null;
    target.activitySettleAccounts = null;
    target.couponsStatusTxt = null;
    target.settlementMoneyToPay = null;
  }
}
