/*
 * Connects GeneralizationFragment to its layout. It injects the banner RollPagerView and routes
 * clicks on six buttons to the fragment's single onViewClicked handler, which tells the buttons
 * apart by view id. Each view is looked up as required, so binding fails if any of the seven ids
 * is missing from the inflated layout.
 */
package cn.net.torlemex.fram.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

import com.jude.rollviewpager.RollPagerView;

public class GeneralizationFragment$$ViewBinder<T extends GeneralizationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.RollPagerView, "field 'mRollPagerView'");
    target.mRollPagerView = finder.castView(view, R.id.RollPagerView, "field 'mRollPagerView'");
    // The view found here is reused only to attach the listener, and its reference is not kept in
    // a field.
    view = finder.findRequiredView(source, R.id.brand_join, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one. A quick double tap therefore opens only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.join_food_village, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.application_promotion, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.information_dissemination, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.service_products, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.physical_products, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the injected field is cleared. The click listeners stay on the views, which are dropped
   * together with the fragment's view.
   */
  @Override public void unbind(T target) {
    target.mRollPagerView = null;
  }
}
