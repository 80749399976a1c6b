/*
 * Wires the settlement details screen's eleven text views into a SettlementDetailsActivity through
 * ButterKnife's ViewBinder contract. bind looks up each view by its layout id in the source, casts
 * it to the field's type and stores it on the target, and unbind later clears those same fields.
 * The two methods must stay in step, since a field added to bind but not to unbind stays
 * referenced after unbinding.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class SettlementDetailsActivity$$ViewBinder<T extends SettlementDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any one of these ids makes the whole
   * bind fail with an error that quotes the field description string; the string serves only to
   * make that message readable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the found view to the declared field type, so a layout id pointing at a
    // view that is not a TextView fails here rather than later at setText.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.order_code, "field 'orderCode'");
    target.orderCode = finder.castView(view, R.id.order_code, "field 'orderCode'");
    view = finder.findRequiredView(source, R.id.nh_settle_txt, "field 'nhSettleTxt'");
    target.nhSettleTxt = finder.castView(view, R.id.nh_settle_txt, "field 'nhSettleTxt'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.deposit, "field 'deposit'");
    target.deposit = finder.castView(view, R.id.deposit, "field 'deposit'");
    view = finder.findRequiredView(source, R.id.coupons_code, "field 'couponsCode'");
    target.couponsCode = finder.castView(view, R.id.coupons_code, "field 'couponsCode'");
    view = finder.findRequiredView(source, R.id.offset_money, "field 'offsetMoney'");
    target.offsetMoney = finder.castView(view, R.id.offset_money, "field 'offsetMoney'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.pay_money, "field 'payMoney'");
    view = finder.findRequiredView(source, R.id.order_settle_rate, "field 'orderSettleRate'");
    target.orderSettleRate = finder.castView(view, R.id.order_settle_rate, "field 'orderSettleRate'");
    view = finder.findRequiredView(source, R.id.service_cash, "field 'serviceCash'");
    target.serviceCash = finder.castView(view, R.id.service_cash, "field 'serviceCash'");
    view = finder.findRequiredView(source, R.id.reentry, "field 'reentry'");
    target.reentry = finder.castView(view, R.id.reentry, "field 'reentry'");
  }

  @Override public void unbind(T target) {
    // Nulls every bound view so the activity no longer points at views from a layout it has let go
    // of.
    target.title = null;
    target.orderCode = null;
    target.nhSettleTxt = null;
    target.money = null;
    target.deposit = null;
    target.couponsCode = null;
    target.offsetMoney = null;
    target.payMoney = null;
    target.orderSettleRate = null;
    target.serviceCash = null;
    target.reentry = null;
  }
}
