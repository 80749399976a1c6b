/*
 * Binds the eight views of a goods row into a BuyGoodholder. For each field, findRequiredView
 * finds the id in the row and fails with the field's description if it is absent. castView then
 * casts the view to the field's declared type, so the minus, plus and check controls arrive as
 * ImageViews. unbind sets all eight fields back to null.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.net.torlemex.fram.R;

public class BuyGoodholder$$ViewBinder<T extends BuyGoodholder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // less, add and check are images that BuyGoodAdapter makes clickable, not buttons.
    view = finder.findRequiredView(source, R.id.less, "field 'less'");
    target.less = finder.castView(view, R.id.less, "field 'less'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
  }

  /**
   * After unbind, every field the adapter touches is null, so this holder must not be bound again.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.type = null;
    target.price = null;
    target.less = null;
    target.number = null;
    target.add = null;
    target.check = null;
  }
}
