/*
 * Fills the six view fields of a VillageFragment from its inflated layout and clears them again.
 * bind looks up each view by resource id and casts it to the field's type. unbind sets the same
 * fields back to null, so fragment code that runs after its view is gone can test them for null.
 */
package cn.net.torlemex.fram.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class VillageFragment$$ViewBinder<T extends cn.net.torlemex.fram.fragment.VillageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source with findRequiredView, so a layout lacking any of these ids
   * counts as an error. The quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.village_list_container, "field 'villageListContainer'");
    target.villageListContainer = finder.castView(view, R.id.village_list_container, "field 'villageListContainer'");
    view = finder.findRequiredView(source, R.id.village_search_edit_text, "field 'villageSearchEditText'");
    target.villageSearchEditText = finder.castView(view, R.id.village_search_edit_text, "field 'villageSearchEditText'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    view = finder.findRequiredView(source, R.id.village_list_address, "field 'villageListAddress'");
    target.villageListAddress = finder.castView(view, R.id.village_list_address, "field 'villageListAddress'");
  }

  /**
   * Clears exactly the six fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.smartRefreshLayout = null;
    target.villageListContainer = null;
    target.villageSearchEditText = null;
    target.title = null;
    target.backView = null;
    target.villageListAddress = null;
  }
}
