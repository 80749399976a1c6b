/*
 * Connects the activity's layout views to its fields and click handlers. bind looks up each view
 * by id, casts it into the matching field, and for the back, add-rule and submit views installs a
 * click listener that forwards to onViewClicked. unbind clears the same eleven fields.
 */
package cn.net.torlemex.fram.activity;

import android.view.View;

import cn.net.torlemex.fram.R;

public class PromotionRuleManageActivity$$ViewBinder<T extends cn.net.torlemex.fram.activity.PromotionRuleManageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error message.
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView' and method 'onViewClicked'");
    // castView checks that the found view can become the field's declared type, here BackView.
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    // DebouncingOnClickListener ignores a click that follows another one too closely, so a double
    // tap triggers at most one call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // All three click listeners call the same onViewClicked, which tells the views apart by
          // id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.switchPromotion, "field 'switchPromotion'");
    target.switchPromotion = finder.castView(view, R.id.switchPromotion, "field 'switchPromotion'");
    view = finder.findRequiredView(source, R.id.et_promotion_theme, "field 'etPromotionTheme'");
    target.etPromotionTheme = finder.castView(view, R.id.et_promotion_theme, "field 'etPromotionTheme'");
    view = finder.findRequiredView(source, R.id.tv_promotion_type, "field 'tvPromotionType'");
    target.tvPromotionType = finder.castView(view, R.id.tv_promotion_type, "field 'tvPromotionType'");
    view = finder.findRequiredView(source, R.id.switchLadderPromotion, "field 'switchLadderPromotion'");
    target.switchLadderPromotion = finder.castView(view, R.id.switchLadderPromotion, "field 'switchLadderPromotion'");
    view = finder.findRequiredView(source, R.id.btn_add_rule_item, "field 'btnAddRuleItem' and method 'onViewClicked'");
    target.btnAddRuleItem = finder.castView(view, R.id.btn_add_rule_item, "field 'btnAddRuleItem'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The RecyclerView is only bound here. Its layout manager and adapter are set in onCreateView.
    view = finder.findRequiredView(source, R.id.list_promotion_rules, "field 'listPromotionRules'");
    target.listPromotionRules = finder.castView(view, R.id.list_promotion_rules, "field 'listPromotionRules'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * unbind nulls only the field references. The click listeners stay attached to the views and
   * still point at target.
   */
  @Override
  public void unbind(T target) {
    target.backView = null;
    target.title = null;
    target.right = null;
    target.rightImg = null;
    target.switchPromotion = null;
    target.etPromotionTheme = null;
    target.tvPromotionType = null;
    target.switchLadderPromotion = null;
    target.btnAddRuleItem = null;
    target.listPromotionRules = null;
    target.btnSubmit = null;
  }
}
