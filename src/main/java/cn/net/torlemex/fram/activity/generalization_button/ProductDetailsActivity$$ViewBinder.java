/*
 * Connects ProductDetailsActivity's fields and clicks to its layout. bind finds each id, casts it
 * to the field's type and stores it on the target. It also sends clicks on the four thumbnails and
 * on config to target.onViewClicked; config gets a click listener but no field. unbind clears the
 * ten fields, while the click listeners stay on their views.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.torlemex.fram.R;

import com.jude.rollviewpager.RollPagerView;

public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.RollPagerView, "field 'mRollPagerView'");
    target.mRollPagerView = finder.castView(view, R.id.RollPagerView, "field 'mRollPagerView'");
    // This description names both the field and the click method, for the error raised when img_1
    // is missing.
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onViewClicked'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    // DebouncingOnClickListener ignores a click that follows another too closely, then calls
    // doClick. doClick passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onViewClicked'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onViewClicked'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_4, "field 'img4' and method 'onViewClicked'");
    target.img4 = finder.castView(view, R.id.img_4, "field 'img4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_type, "field 'productType'");
    target.productType = finder.castView(view, R.id.product_type, "field 'productType'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    // config is looked up only to attach the click; the cart request runs through onViewClicked.
    view = finder.findRequiredView(source, R.id.config, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners set in bind still hold a reference to the target.
    target.title = null;
    target.mRollPagerView = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.productType = null;
    target.productName = null;
    target.price = null;
    target.describe = null;
  }
}
