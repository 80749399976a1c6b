/*
 * Binds MakeCodeActivity's image field and its two text fields to their layout ids, and nulls them
 * in unbind.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class MakeCodeActivity$$ViewBinder<T extends MakeCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.erweima, "field 'erweima'");
    target.erweima = finder.castView(view, R.id.erweima, "field 'erweima'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The layout id money goes into the field moneyTV, where the activity writes the amount.
    view = finder.findRequiredView(source, R.id.money, "field 'moneyTV'");
    target.moneyTV = finder.castView(view, R.id.money, "field 'moneyTV'");
  }

  /**
   * Clears all three fields; nothing else is released.
   */
  @Override
  public void unbind(T target) {
    target.erweima = null;
    target.title = null;
    target.moneyTV = null;
  }
}
