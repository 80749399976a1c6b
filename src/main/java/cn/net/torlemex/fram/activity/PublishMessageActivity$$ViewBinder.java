/*
 * Connects PublishMessageActivity's annotated fields and its click handler to the views of its
 * inflated layout. bind looks up each view by id through the finder as a required view and casts
 * it into the matching target field. It gives publish_address and publish_submit a debouncing
 * listener that forwards to the one onViewClicked method. unbind clears the six fields afterwards.
 */
package cn.net.torlemex.fram.activity;

import android.view.View;

import cn.net.torlemex.fram.R;

public class PublishMessageActivity$$ViewBinder<T extends cn.net.torlemex.fram.activity.PublishMessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds the finder's error text, naming the field or method
        // that needed the view.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.publish_service_organization, "field 'publishServiceOrganization'");
        target.publishServiceOrganization = finder.castView(view, R.id.publish_service_organization, "field 'publishServiceOrganization'");
        // publish_address is both a bound field and a click source, so its description names both,
        // and this same view object gets the listener below.
        view = finder.findRequiredView(source, R.id.publish_address, "field 'publishAddress' and method 'onViewClicked'");
        target.publishAddress = finder.castView(view, R.id.publish_address, "field 'publishAddress'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.publish_kind, "field 'publishKind'");
        target.publishKind = finder.castView(view, R.id.publish_kind, "field 'publishKind'");
        view = finder.findRequiredView(source, R.id.publish_linkman, "field 'publishLinkman'");
        target.publishLinkman = finder.castView(view, R.id.publish_linkman, "field 'publishLinkman'");
        view = finder.findRequiredView(source, R.id.publish_contact, "field 'publishContact'");
        target.publishContact = finder.castView(view, R.id.publish_contact, "field 'publishContact'");
        // publish_submit has no field on the target and is looked up only to attach its click
        // listener, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.publish_submit, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled here; the click listeners attached in bind stay on
        // the views.
        target.title = null;
        target.publishServiceOrganization = null;
        target.publishAddress = null;
        target.publishKind = null;
        target.publishLinkman = null;
        target.publishContact = null;
    }
}
