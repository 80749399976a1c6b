/*
 * Holds the promotion settings reply: code plus a DataBean with two int flags, a theme and a list
 * of PromotionRule entries. Only PromotionRule has setters, so rows of a parsed list can be edited
 * in place.
 */
package cn.net.torlemex.fram.moudel;

import java.util.List;

/**
 * Reply of api/v2/member/my_promotion (PromotionRuleManageActivity).
 */
public class PromotionRulesModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * is_promotion and is_ladder are ints, so a missing key reads as 0, the same as a real 0.
         */
        private int is_promotion;
        private String theme;
        private int is_ladder;
        private List<PromotionRule> promotion_rule;

        public int getIs_promotion() {
            return is_promotion;
        }

        public String getTheme() {
            return theme;
        }

        public int getIs_ladder() {
            return is_ladder;
        }

        public List<PromotionRule> getPromotion_rule() {
            return promotion_rule;
        }

        /**
         * This is a separate class from the PromotionRule nested in MyFarmModel, though both have
         * the same two fields. Moving rules between them needs a field-by-field copy.
         */
        public static class PromotionRule {
            private String sum_money;
            private String minus;

            public String getSum_money() {
                return sum_money;
            }

            public void setSum_money(String sum_money) {
                this.sum_money = sum_money;
            }

            public String getMinus() {
                return minus;
            }

            public void setMinus(String minus) {
                this.minus = minus;
            }
        }
    }
}
