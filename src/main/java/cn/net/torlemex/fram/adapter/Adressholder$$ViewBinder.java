/*
 * Fills the four view fields of an Adressholder from its row view. bind finds each id with
 * findRequiredView, which fails with the quoted field description if the layout lacks that id.
 * castView then casts the view to the field's type. unbind sets the same fields back to null.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.net.torlemex.fram.R;

public class Adressholder$$ViewBinder<T extends Adressholder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.adress, "field 'adress'");
    target.adress = finder.castView(view, R.id.adress, "field 'adress'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views, so the holder must not
    // be bound with data afterwards.
    target.name = null;
    target.phone = null;
    target.adress = null;
    target.addressLayout = null;
  }
}
