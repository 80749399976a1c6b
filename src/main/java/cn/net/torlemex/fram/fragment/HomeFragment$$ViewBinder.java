/*
 * Wires HomeFragment's layout into its fields: bind looks up six views in the inflated layout,
 * casts each to the matching fragment field and attaches a click handler to the "more" view.
 * unbind clears those fields again. HomeFragment calls bind from onCreateView and unbind from
 * onDestroyView.
 */
package cn.net.torlemex.fram.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

import com.jude.rollviewpager.RollPagerView;
import com.paradoxie.autoscrolltextview.VerticalTextview;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails here with a
   * message naming the field. castView then converts the found view to the field's declared type;
   * for example, the R.id.text view becomes the VerticalTextview field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.RollPagerView, "field 'mRollPagerView'");
    target.mRollPagerView = finder.castView(view, R.id.RollPagerView, "field 'mRollPagerView'");
    view = finder.findRequiredView(source, R.id.text, "field 'mVerticalTextview'");
    target.mVerticalTextview = finder.castView(view, R.id.text, "field 'mVerticalTextview'");
    view = finder.findRequiredView(source, R.id.order_button, "field 'orderButtonRecyclerView'");
    target.orderButtonRecyclerView = finder.castView(view, R.id.order_button, "field 'orderButtonRecyclerView'");
    view = finder.findRequiredView(source, R.id.settlement_button, "field 'settlementButtonRecyclerView'");
    target.settlementButtonRecyclerView = finder.castView(view, R.id.settlement_button, "field 'settlementButtonRecyclerView'");
    view = finder.findRequiredView(source, R.id.more_button, "field 'moreButtonRecyclerView'");
    target.moreButtonRecyclerView = finder.castView(view, R.id.more_button, "field 'moreButtonRecyclerView'");
    view = finder.findRequiredView(source, R.id.home_fragment_location_text, "field 'homeFragmentLocationText'");
    target.homeFragmentLocationText = finder.castView(view, R.id.home_fragment_location_text, "field 'homeFragmentLocationText'");
    // The "more" view has no field. It only gets a click listener that forwards to onViewClicked,
    // and the debouncing base class suppresses rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the six fields are cleared; the click listener set in bind stays on its view. Callbacks
   * that arrive after this see null fields, which is why some of the fragment's network callbacks
   * check for null first.
   */
  @Override public void unbind(T target) {
    target.mRollPagerView = null;
    target.mVerticalTextview = null;
    target.orderButtonRecyclerView = null;
    target.settlementButtonRecyclerView = null;
    target.moreButtonRecyclerView = null;
    target.homeFragmentLocationText = null;
  }
}
