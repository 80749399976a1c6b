/*
 * Looks up the title, right and businessLicense views of the menu screen and stores them in the
 * activity's fields. Clicks on right, businessLicense and config are routed to the activity's
 * onViewClicked, and unbind clears those three fields.
 */
package cn.net.torlemex.fram.activity.home_button_1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class MenuSubmissionActivity$$ViewBinder<T extends MenuSubmissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Each required lookup stops binding with its description text if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_license, "field 'businessLicense' and method 'onViewClicked'");
    target.businessLicense = finder.castView(view, R.id.business_license, "field 'businessLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // config gets a listener but no field because the activity only reacts to its clicks.
    view = finder.findRequiredView(source, R.id.config, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.right = null;
    target.businessLicense = null;
  }
}
