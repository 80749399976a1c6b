package cn.net.torlemex.fram.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.ui.BackView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds VillageFragment's annotated fields by view id. Each view is required, so a layout without
 * one of these ids fails at bind time, naming the field.
 */
public class VillageFragment$$ViewBinder<T extends cn.net.torlemex.fram.fragment.VillageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.village_list_container, "field 'villageListContainer'");
    target.villageListContainer = (LinearLayout) finder.castView(view, R.id.village_list_container, "field 'villageListContainer'");
    view = finder.findRequiredView(source, R.id.village_search_edit_text, "field 'villageSearchEditText'");
    target.villageSearchEditText = (EditText) finder.castView(view, R.id.village_search_edit_text, "field 'villageSearchEditText'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView'");
    target.backView = (BackView) finder.castView(view, R.id.back_view, "field 'backView'");
    view = finder.findRequiredView(source, R.id.village_list_address, "field 'villageListAddress'");
    target.villageListAddress = (TextView) finder.castView(view, R.id.village_list_address, "field 'villageListAddress'");
  }

  /**
   * Clears every bound field. Async callbacks arriving after unbind would see null views.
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
