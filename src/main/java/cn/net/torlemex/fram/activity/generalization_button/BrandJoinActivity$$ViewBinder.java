/*
 * Connects a BrandJoinActivity to its inflated views. bind looks up each required view by resource
 * id in the given source and casts it into the matching field on the target. It also gives eight
 * views a click listener that forwards to the target's single onViewClicked method, and unbind
 * clears the nine view fields again. The fields stay null until bind has run, so the activity may
 * only touch them afterwards.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

/**
 * Bounded by BrandJoinActivity so it can assign that class's package-visible fields and call
 * onViewClicked directly.
 */
public class BrandJoinActivity$$ViewBinder<T extends BrandJoinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn before it is cast or given a listener.
        View view;
        // findRequiredView fails with the quoted description when the id is not in the layout.
        // Removing a view from the layout therefore breaks binding at once instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        // castView converts to the field's declared type; a layout view of another class, such as
        // a TextView under farm_name, fails here.
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.farm_name, "field 'farmName'");
        target.farmName = finder.castView(view, R.id.farm_name, "field 'farmName'");
        view = finder.findRequiredView(source, R.id.area, "field 'area'");
        target.area = finder.castView(view, R.id.area, "field 'area'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.radiogroup_1, "field 'radiogroup1'");
        target.radiogroup1 = finder.castView(view, R.id.radiogroup_1, "field 'radiogroup1'");
        view = finder.findRequiredView(source, R.id.radiogroup_2, "field 'radiogroup2'");
        target.radiogroup2 = finder.castView(view, R.id.radiogroup_2, "field 'radiogroup2'");
        view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.village_name, "field 'villageName'");
        target.villageName = finder.castView(view, R.id.village_name, "field 'villageName'");
        // Views bound only for clicks get no field; the description names the target method for
        // the error message.
        view = finder.findRequiredView(source, R.id.linear_area, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // Passing the clicked view lets onViewClicked choose its branch by
                        // getId().
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.linear_receipt_coupons, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.linear_receipt_Licensing, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // Debouncing matters most here: config starts validation and the network submit, and a
        // double tap would otherwise send two requests.
        view = finder.findRequiredView(source, R.id.config, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The coupon radio buttons are wired as plain clicks; onViewClicked turns them into
        // is_coupons values.
        view = finder.findRequiredView(source, R.id.radiobutton_1_y, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.radiobutton_1_n, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.radiobutton_2_y, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.radiobutton_2_n, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Clears only the field references; the click listeners stay on the views and still reach the
     * target through the reference they captured.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.farmName = null;
        target.area = null;
        target.phone = null;
        target.radiogroup1 = null;
        target.radiogroup2 = null;
        target.img1 = null;
        target.img2 = null;
        target.villageName = null;
    }
}
