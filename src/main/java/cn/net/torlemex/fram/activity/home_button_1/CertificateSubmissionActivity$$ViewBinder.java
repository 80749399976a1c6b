/*
 * Looks up each view of the certificate screen by resource id and stores the title, license and
 * three image-slot references in the activity's fields. Clicks on the three slots, the add-license
 * view and the config view all go to the activity's single onViewClicked, which tells them apart
 * by view id. bind must run before the activity reads those fields, and unbind later clears the
 * same five fields.
 */
package cn.net.torlemex.fram.activity.home_button_1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class CertificateSubmissionActivity$$ViewBinder<T extends CertificateSubmissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with this description text when the id is absent from the
    // layout, so every id listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.business_license, "field 'businessLicense'");
    target.businessLicense = finder.castView(view, R.id.business_license, "field 'businessLicense'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onViewClicked'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession, so a
    // fast double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onViewClicked'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onViewClicked'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get a listener but no field, since the activity only reacts to their clicks.
    view = finder.findRequiredView(source, R.id.add_business_license, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.config, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.businessLicense = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
  }
}
