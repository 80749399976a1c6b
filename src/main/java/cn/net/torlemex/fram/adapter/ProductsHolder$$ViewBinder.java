/*
 * Binder that ButterKnife runs for a ProductsHolder, as BaseViewHolder does, with the row view as
 * source. bind looks up each id and stores the view in the holder's field, and unbind sets all
 * five fields back to null.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.net.torlemex.fram.R;

/**
 * Binds all five ProductsHolder fields to views with matching ids in item_products_layout.
 */
public class ProductsHolder$$ViewBinder<T extends ProductsHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so a row
    // layout missing any of these five views can't be bound.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    // castView gives the view the field's own type, ImageView here and TextView for the next
    // three.
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.buy, "field 'buy'");
    // No cast, because the field is a plain View.
    target.buy = view;
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.type = null;
    target.price = null;
    target.buy = null;
  }
}
