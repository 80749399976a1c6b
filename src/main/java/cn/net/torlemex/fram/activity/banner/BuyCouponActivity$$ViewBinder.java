/*
 * Copies the four views this screen uses from the source into the target activity's fields,
 * matching each by id, and clears those fields again on unbind. findRequiredView fails with the
 * quoted field name when an id is absent, and castView converts the view to the field's declared
 * type.
 */
package cn.net.torlemex.fram.activity.banner;

import android.view.View;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class BuyCouponActivity$$ViewBinder<T extends BuyCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rec, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rec, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.list_empty, "field 'listEmpty'");
    target.listEmpty = finder.castView(view, R.id.list_empty, "field 'listEmpty'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * After this the fields are null, which is why BuyCouponActivity checks listEmpty and
   * refreshLayout for null inside its network callbacks.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mRecyclerView = null;
    target.listEmpty = null;
    target.refreshLayout = null;
  }
}
