/*
 * Expense list reply nested at data.data, so getData().getData() gives the rows. Each row holds a
 * category, item, date, amount, project name and add time, all as strings.
 */
package cn.net.torlemex.fram.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/v2/Business/getExpenses (IncomeExpenditureActivity). Rows travel in Intents.
 */
public class ExpenditureModel {
    private int code;
    private String info;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Serializable so that a row can be put in an Intent extra, and all of its fields are
         * Strings.
         */
        public static class DataBean implements Serializable {
            private String expenses_cate;
            private String expenses_item;
            private String expenses_date;
            /**
             * The amount as text, which has to be parsed before rows are summed.
             */
            private String money;
            private String project_name;
            private String addtime;

            public String getExpenses_cate() {
                return expenses_cate;
            }

            public String getExpenses_item() {
                return expenses_item;
            }

            public String getExpenses_date() {
                return expenses_date;
            }

            public String getMoney() {
                return money;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
