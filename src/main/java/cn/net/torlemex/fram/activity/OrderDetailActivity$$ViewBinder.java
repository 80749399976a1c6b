/*
 * Wires the order detail screen's title and nine detail text views from its layout into an
 * OrderDetailActivity instance, then clears them again. bind fetches each required view by id from
 * the source, casts it to the field's type and assigns it to the matching field. Because every
 * lookup is required, a layout lacking any of these ids makes binding fail with a message naming
 * the field. unbind resets every field that bind set back to null.
 */
package cn.net.torlemex.fram.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses one local view variable; the id passed to the cast repeats the
   * lookup id so that errors can report it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.order_detail_order_status, "field 'orderDetailOrderStatus'");
    target.orderDetailOrderStatus = finder.castView(view, R.id.order_detail_order_status, "field 'orderDetailOrderStatus'");
    view = finder.findRequiredView(source, R.id.order_detail_user_name, "field 'orderDetailUserName'");
    target.orderDetailUserName = finder.castView(view, R.id.order_detail_user_name, "field 'orderDetailUserName'");
    view = finder.findRequiredView(source, R.id.order_detail_description, "field 'orderDetailDescription'");
    target.orderDetailDescription = finder.castView(view, R.id.order_detail_description, "field 'orderDetailDescription'");
    view = finder.findRequiredView(source, R.id.order_detail_add_time, "field 'orderDetailAddTime'");
    target.orderDetailAddTime = finder.castView(view, R.id.order_detail_add_time, "field 'orderDetailAddTime'");
    view = finder.findRequiredView(source, R.id.order_detail_deposit, "field 'orderDetailDeposit'");
    target.orderDetailDeposit = finder.castView(view, R.id.order_detail_deposit, "field 'orderDetailDeposit'");
    view = finder.findRequiredView(source, R.id.order_detail_offset_money, "field 'orderDetailOffsetMoney'");
    target.orderDetailOffsetMoney = finder.castView(view, R.id.order_detail_offset_money, "field 'orderDetailOffsetMoney'");
    view = finder.findRequiredView(source, R.id.order_detail_order_code, "field 'orderDetailOrderCode'");
    target.orderDetailOrderCode = finder.castView(view, R.id.order_detail_order_code, "field 'orderDetailOrderCode'");
    view = finder.findRequiredView(source, R.id.order_detail_coupons_code, "field 'orderDetailCouponsCode'");
    target.orderDetailCouponsCode = finder.castView(view, R.id.order_detail_coupons_code, "field 'orderDetailCouponsCode'");
    view = finder.findRequiredView(source, R.id.order_detail_total_money, "field 'orderDetailTotalMoney'");
    target.orderDetailTotalMoney = finder.castView(view, R.id.order_detail_total_money, "field 'orderDetailTotalMoney'");
  }

  /**
   * Sets to null the same ten fields that bind assigned, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.orderDetailOrderStatus = null;
    target.orderDetailUserName = null;
    target.orderDetailDescription = null;
    target.orderDetailAddTime = null;
    target.orderDetailDeposit = null;
    target.orderDetailOffsetMoney = null;
    target.orderDetailOrderCode = null;
    target.orderDetailCouponsCode = null;
    target.orderDetailTotalMoney = null;
  }
}
