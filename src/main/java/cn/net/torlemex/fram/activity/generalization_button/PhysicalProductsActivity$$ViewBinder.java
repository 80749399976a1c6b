/*
 * Connects PhysicalProductsActivity's view fields to its layout. bind looks up each id in the
 * source, casts the view to the field's type and stores it on the target. unbind clears the same
 * six fields. findRequiredView fails with the quoted description when an id is absent, so every
 * bound id must exist in the inflated layout.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhysicalProductsActivity$$ViewBinder<T extends PhysicalProductsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.RollPagerView, "field 'mRollPagerView'");
    target.mRollPagerView = finder.castView(view, R.id.RollPagerView, "field 'mRollPagerView'");
    view = finder.findRequiredView(source, R.id.rec, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rec, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.list_empty, "field 'listEmpty'");
    target.listEmpty = finder.castView(view, R.id.list_empty, "field 'listEmpty'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.button_rec, "field 'buttonRec'");
    target.buttonRec = finder.castView(view, R.id.button_rec, "field 'buttonRec'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the views themselves are left untouched.
    target.mRollPagerView = null;
    target.mRecyclerView = null;
    target.listEmpty = null;
    target.refreshLayout = null;
    target.title = null;
    target.buttonRec = null;
  }
}
