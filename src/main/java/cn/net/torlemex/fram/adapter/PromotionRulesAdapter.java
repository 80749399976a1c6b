/*
 * Lists full-reduction rules from PromotionRulesModel and lets the user delete rules from the
 * backing list. Two flags shape the display: one shows or hides the delete button on every row,
 * the other chooses between showing all rules and showing only the first. Both setters redraw the
 * whole list. Each delete removes the rule, tells an optional listener, and then redraws.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.base.BaseViewHolder;
import cn.net.torlemex.fram.moudel.PromotionRulesModel;

import java.util.List;

public class PromotionRulesAdapter extends BaseAdapter<PromotionRulesAdapter.TextHolder, PromotionRulesModel.DataBean.PromotionRule> {
    /**
     * Read in bindView on every bind, so a change reaches only rows that are rebound, which is why
     * the setter notifies.
     */
    private boolean mIsShowDeleteButton = true;
    /**
     * When true, every rule gets a row. When false, at most one row is shown, holding the first
     * rule.
     */
    private boolean mIsOpenLadderPromotion = true;
    private OnRuleItemRemoveListener mRuleItemRemoveListener;



    public PromotionRulesAdapter(List<PromotionRulesModel.DataBean.PromotionRule> list) {
        super(list);
    }

    public void setShowDeleteButton(boolean isShowDeleteButton) {
        mIsShowDeleteButton = isShowDeleteButton;
        notifyDataSetChanged();
    }

    /**
     * Switching this flag changes getItemCount, so the whole list has to be refreshed.
     */
    public void setOpenLadderPromotion(boolean isOpenLadderPromotion) {
        mIsOpenLadderPromotion = isOpenLadderPromotion;
        notifyDataSetChanged();
    }

    public void setRuleItemRemoveListener(OnRuleItemRemoveListener ruleItemRemoveListener) {
        mRuleItemRemoveListener = ruleItemRemoveListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 in both modes. With three rules, ladder mode gives 3 and
        // the other mode gives 1, so only list.get(0) is bound.
        int count = 0;
        if (mIsOpenLadderPromotion) {
            if (list != null && list.size() > 0) {
                count = list.size();
            }
        } else {
            if (list != null && list.size() > 0) {
                count = 1;
            }
        }
        return count;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_promotion_rule;
    }

    @Override
    protected void bindView(TextHolder holder, final PromotionRulesModel.DataBean.PromotionRule bean, final int position) {
        // For sum_money 200 and minus 30 this shows "满 200 立减 30", with spaces and no currency
        // unit.
        holder.tvRuleContent.setText("满 "+ bean.getSum_money()+" 立减 "+bean.getMinus());
        holder.btnDelete.setVisibility(mIsShowDeleteButton ? View.VISIBLE : View.GONE);
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule is removed by object, not by the captured position, so the click still
                // deletes the right rule after earlier rows have shifted. This changes the same
                // List instance that was passed to the constructor.
                list.remove(bean);
                // The listener runs before the redraw, so it already sees the shortened list.
                if (mRuleItemRemoveListener != null) mRuleItemRemoveListener.onRuleItemRemove();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected TextHolder getHolder(View itemView) {

        return new TextHolder(itemView);
    }

    /**
     * An inner class that is not static, so each holder keeps a reference to its adapter.
     */
    class TextHolder extends BaseViewHolder {
        @Bind(R.id.tv_rule_content)
        TextView tvRuleContent;
        @Bind(R.id.btn_delete)
        ImageView btnDelete;

        public TextHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnRuleItemRemoveListener {
        void onRuleItemRemove();
    }

    /**
     * Holds a threshold and a discount as strings, separate from the model's rule type.
     */
    public static class FullReduceRuleBean {
        private String sumMoney;
        private String minusMoney;

        public String getSumMoney() {
            return sumMoney;
        }

        public void setSumMoney(String sumMoney) {
            this.sumMoney = sumMoney;
        }

        public String getMinusMoney() {
            return minusMoney;
        }

        public void setMinusMoney(String minusMoney) {
            this.minusMoney = minusMoney;
        }
    }
}
