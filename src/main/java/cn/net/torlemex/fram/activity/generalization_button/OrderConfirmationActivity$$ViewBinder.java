/*
 * Binds the order confirmation layout to its activity. bind looks up each view by id in the given
 * source, casts it to the type of the matching field and stores it there. It also gives six views
 * a click listener that sends the click to onViewClicked, which branches on the view's id. Three
 * of those ids get only a listener and no field. unbind sets the eleven fields back to null but
 * leaves the listeners on the views.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class OrderConfirmationActivity$$ViewBinder<T extends cn.net.torlemex.fram.activity.generalization_button.OrderConfirmationActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is attached right after its own
        // lookup and before the next lookup overwrites the variable.
        View view;
        // A missing id throws at once, with the quoted description in the message. A layout that
        // lacks one of these views therefore fails during binding rather than later through a null
        // field.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        // castView converts the view to the field's declared type; a view of another type fails
        // with an error that names this field.
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.adress, "field 'adress'");
        target.adress = finder.castView(view, R.id.adress, "field 'adress'");
        view = finder.findRequiredView(source, R.id.rec, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rec, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.settlement_money_to_pay, "field 'settlementMoneyToPay'");
        target.settlementMoneyToPay = finder.castView(view, R.id.settlement_money_to_pay, "field 'settlementMoneyToPay'");
        view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        // The debouncing listener ignores clicks that arrive in a quick burst, so a fast double
        // tap runs onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.linear_money, "field 'linearMoney'");
        target.linearMoney = finder.castView(view, R.id.linear_money, "field 'linearMoney'");
        view = finder.findRequiredView(source, R.id.linear_loss, "field 'linearLoss'");
        target.linearLoss = finder.castView(view, R.id.linear_loss, "field 'linearLoss'");
        view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
        target.all = finder.castView(view, R.id.all, "field 'all'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.check, "field 'check' and method 'onViewClicked'");
        target.check = finder.castView(view, R.id.check, "field 'check'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // This view and the next two are looked up only to receive the listener; no field holds
        // them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.linear_adress, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.platform, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.loss, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * After this, reading any of these fields gives null, so no code may touch them once the
     * screen is unbound.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.name = null;
        target.phone = null;
        target.adress = null;
        target.mRecyclerView = null;
        target.settlementMoneyToPay = null;
        target.right = null;
        target.linearMoney = null;
        target.linearLoss = null;
        target.all = null;
        target.check = null;
    }
}
