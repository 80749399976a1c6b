/*
 * Binds every view field of a CouponCouponsActivity to its view in the inflated layout and wires
 * five ids to the activity's single click handler. bind looks each id up through the finder, casts
 * the view to the field's declared type and stores it on the target. The ids search, scan, config,
 * RadioButton_1 and RadioButton_2 all route their clicks to onViewClicked, which tells them apart
 * by view id. unbind later sets the same nineteen fields back to null.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binder fill any subclass of the activity, because bind and
 * unbind only touch fields declared on CouponCouponsActivity.
 */
public class CouponCouponsActivity$$ViewBinder<T extends CouponCouponsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent from the layout,
        // so every field bound here must exist in activity_coupon_coupons.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        // castView checks the found view against the field's declared type, here TextView, and
        // reports a mismatch using the same description.
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rec, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rec, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.list_empty, "field 'listEmpty'");
        target.listEmpty = finder.castView(view, R.id.list_empty, "field 'listEmpty'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.RelativeLayout, "field 'RelativeLayout'");
        target.RelativeLayout = finder.castView(view, R.id.RelativeLayout, "field 'RelativeLayout'");
        view = finder.findRequiredView(source, R.id.add_order, "field 'addOrder'");
        target.addOrder = finder.castView(view, R.id.add_order, "field 'addOrder'");
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = finder.castView(view, R.id.code, "field 'code'");
        // view1 and view2 are declared as plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
        target.view2 = view;
        // The description names both the field and the click method, since this one lookup serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        // Each listener is ButterKnife's debouncing wrapper, which ignores a quick repeat click
        // before the first one is handled; it then forwards the clicked view so onViewClicked can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
        target.scan = finder.castView(view, R.id.scan, "field 'scan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.coupons_offset, "field 'couponsOffset'");
        target.couponsOffset = finder.castView(view, R.id.coupons_offset, "field 'couponsOffset'");
        view = finder.findRequiredView(source, R.id.coupons_price, "field 'couponsPrice'");
        target.couponsPrice = finder.castView(view, R.id.coupons_price, "field 'couponsPrice'");
        view = finder.findRequiredView(source, R.id.coupons_status_txt, "field 'couponsStatusTxt'");
        target.couponsStatusTxt = finder.castView(view, R.id.coupons_status_txt, "field 'couponsStatusTxt'");
        view = finder.findRequiredView(source, R.id.coupons_status_linear_layout, "field 'couponsStatusLinearLayout'");
        target.couponsStatusLinearLayout = finder.castView(view, R.id.coupons_status_linear_layout, "field 'couponsStatusLinearLayout'");
        view = finder.findRequiredView(source, R.id.config, "field 'config' and method 'onViewClicked'");
        target.config = finder.castView(view, R.id.config, "field 'config'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_coupon_coupons, "field 'activityCouponCoupons'");
        target.activityCouponCoupons = finder.castView(view, R.id.activity_coupon_coupons, "field 'activityCouponCoupons'");
        // RadioButton_1 and RadioButton_2 have no fields; they are looked up only to attach the
        // click listener.
        view = finder.findRequiredView(source, R.id.RadioButton_1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.RadioButton_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.title = null;
        target.mRecyclerView = null;
        target.name = null;
        target.phone = null;
        target.listEmpty = null;
        target.refreshLayout = null;
        target.RelativeLayout = null;
        target.addOrder = null;
        target.code = null;
        target.view1 = null;
        target.view2 = null;
        target.search = null;
        target.scan = null;
        target.couponsOffset = null;
        target.couponsPrice = null;
        target.couponsStatusTxt = null;
        target.couponsStatusLinearLayout = null;
        target.config = null;
        target.activityCouponCoupons = null;
    }
}
