/*
 * Wires the activity's four views into its fields by resource id and routes clicks on the two
 * buttons to onViewClicked, which tells them apart by view id.
 */
package cn.net.torlemex.fram.activity.my_farm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

public class FoodMoreActivity$$ViewBinder<T extends FoodMoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the layout lacks one of these ids, so the layout must contain all
   * four. Fields are assigned directly, which needs them to be non-private in the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.farm_product_recycler_view, "field 'farmProductRecyclerView'");
    target.farmProductRecyclerView = finder.castView(view, R.id.farm_product_recycler_view, "field 'farmProductRecyclerView'");
    view = finder.findRequiredView(source, R.id.farm_product_add_product, "field 'farmProductAddProduct' and method 'onViewClicked'");
    target.farmProductAddProduct = finder.castView(view, R.id.farm_product_add_product, "field 'farmProductAddProduct'");
    // A DebouncingOnClickListener ignores a repeat click that arrives before the current one has
    // been handled, so a double tap does not open two add screens or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.farm_product_submit, "field 'farmProductSubmit' and method 'onViewClicked'");
    target.farmProductSubmit = finder.castView(view, R.id.farm_product_submit, "field 'farmProductSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the view references so the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.farmProductRecyclerView = null;
    target.farmProductAddProduct = null;
    target.farmProductSubmit = null;
  }
}
