/*
 * Shows the full-reduction promotion rules of a MyFarmModel entry, one row per rule, in the
 * item_promotion_rule_list layout. BaseAdapter inflates that layout, wraps it in a Holder through
 * getHolder, and calls bindView with the rule at each position. The Holder's TextView is injected
 * through its @Bind annotation.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.base.BaseViewHolder;
import cn.net.torlemex.fram.moudel.MyFarmModel;

import java.util.List;

public class PromotionRuleAdapter extends BaseAdapter<PromotionRuleAdapter.Holder, MyFarmModel.DataBean.PromotionBean.PromotionRule> {

    public PromotionRuleAdapter(List<MyFarmModel.DataBean.PromotionBean.PromotionRule> list) {
        super(list);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_promotion_rule_list;
    }

    @Override
    protected void bindView(Holder holder, MyFarmModel.DataBean.PromotionBean.PromotionRule bean, int position) {
        // Builds the sentence from the two amounts, with 元 after each one. For example, sum_money
        // 100 and minus 10 give "满100元,立减10元".
        holder.tvPromotionRule.setText("满"+bean.getSum_money()+"元,立减"+bean.getMinus()+"元");

    }

    @Override
    protected Holder getHolder(View itemView) {

        return new Holder(itemView);
    }



    /**
     * Static holder, so it keeps no reference to the adapter. Its tvPromotionRule field is
     * package-visible so that the matching ViewBinder can assign it.
     */
    public static class Holder extends BaseViewHolder {
        @Bind(R.id.tv_promotion_rule)
        TextView tvPromotionRule;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
