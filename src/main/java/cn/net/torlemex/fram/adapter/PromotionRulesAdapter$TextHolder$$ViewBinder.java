/*
 * Puts the rule text view and the delete image into a PromotionRulesAdapter.TextHolder when bound,
 * and sets both fields to null on unbind.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;

public class PromotionRulesAdapter$TextHolder$$ViewBinder<T extends PromotionRulesAdapter.TextHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rule_content, "field 'tvRuleContent'");
    target.tvRuleContent = finder.castView(view, R.id.tv_rule_content, "field 'tvRuleContent'");
    // castView checks the found view against the field's type. The layout must therefore hold an
    // ImageView, or a subclass of it, at btn_delete, or binding fails.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
  }

  @Override public void unbind(T target) {
    target.tvRuleContent = null;
    target.btnDelete = null;
  }
}
