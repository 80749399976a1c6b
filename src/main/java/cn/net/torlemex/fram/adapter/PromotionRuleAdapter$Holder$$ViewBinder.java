/*
 * Puts the tv_promotion_rule TextView into a PromotionRuleAdapter.Holder's tvPromotionRule field
 * when bound, and sets that field back to null on unbind so the holder no longer references the
 * view.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class PromotionRuleAdapter$Holder$$ViewBinder<T extends PromotionRuleAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if the item layout has no view with this id.
    view = finder.findRequiredView(source, R.id.tv_promotion_rule, "field 'tvPromotionRule'");
    target.tvPromotionRule = finder.castView(view, R.id.tv_promotion_rule, "field 'tvPromotionRule'");
  }

  @Override public void unbind(T target) {
    target.tvPromotionRule = null;
  }
}
