/*
 * Binds an EditActivityActivity to its layout for ButterKnife: bind looks up each required view by
 * id, casts it into the matching target field, and routes clicks on the right button and the area
 * row to onViewClicked, while unbind clears the same fields. The area row gets only a listener,
 * not a field.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class EditActivityActivity$$ViewBinder<T extends EditActivityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each findRequiredView call passes a
        // description naming the field or method, which ButterKnife puts in its error if the id is
        // absent from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        // DebouncingOnClickListener ignores further clicks until the main thread's next post runs,
        // so a quick double tap cannot submit the edit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.area, "field 'area'");
        target.area = finder.castView(view, R.id.area, "field 'area'");
        view = finder.findRequiredView(source, R.id.adress, "field 'adress'");
        target.adress = finder.castView(view, R.id.adress, "field 'adress'");
        view = finder.findRequiredView(source, R.id.sw, "field 'sw'");
        target.sw = finder.castView(view, R.id.sw, "field 'sw'");
        view = finder.findRequiredView(source, R.id.linear_area, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view references are cleared here; the click listeners stay attached to the
        // views.
        target.title = null;
        target.right = null;
        target.name = null;
        target.phone = null;
        target.area = null;
        target.adress = null;
        target.sw = null;
    }
}
