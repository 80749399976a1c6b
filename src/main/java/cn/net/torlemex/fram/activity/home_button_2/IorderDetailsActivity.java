/*
 * Shows one bill entry passed in the intent: the type extra picks how it is shown, and the details
 * extra carries the record. Type "1" reads an income record and fills every row with its fields.
 * Any other value, including a missing extra, reads an expense record, reuses the name, describe
 * and deposit rows for category, item and expense date, and hides the four order-only rows.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.moudel.ExpenditureModel;
import cn.net.torlemex.fram.moudel.IncomModel;
import cn.net.torlemex.fram.utils.StringUtils;

/**
 * 功能描述：订单详情页面
 */
public class IorderDetailsActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.describe)
    TextView describe;
    @Bind(R.id.add_time)
    TextView addTime;
    @Bind(R.id.deposit)
    TextView deposit;
    @Bind(R.id.costing)
    TextView costing;
    @Bind(R.id.order_code)
    TextView orderCode;
    @Bind(R.id.coupon_code)
    TextView couponCode;
    @Bind(R.id.total)
    TextView total;
    @Bind(R.id.frist_name)
    TextView fristName;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.text)
    TextView text;
    /**
     * Only one of these two is set per screen, depending on type.
     */
    private IncomModel.DataBeanX.DataBean incmeDataBean;
    private ExpenditureModel.DataBeanX.DataBean xpenditureDataBean;
    private String type;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_iorder_details;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("账单详情");
        type = getIntent().getStringExtra("type");
        // Comparing from the literal side keeps a null type from throwing; a null type falls into
        // the expense branch.
        if ("1".equals(type)) {
            Drawable drawable = getResources().getDrawable(R.mipmap.income);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first; here the icon is 60 by 60 pixels.
            drawable.setBounds(0, 0, 60, 60);
            fristName.setCompoundDrawables(drawable, null, null, null);
            // The cast assumes the sender put an income record under details. Another class throws
            // ClassCastException, and a missing extra makes the next line throw
            // NullPointerException.
            incmeDataBean = (IncomModel.DataBeanX.DataBean) getIntent().getSerializableExtra("details");
            fristName.setText(StringUtils.getString(incmeDataBean.getTruename(), incmeDataBean.getUsername()));
            // Income amounts get a leading plus sign, and the same value is shown again as the
            // total below.
            money.setText("+" + incmeDataBean.getMoney());
            name.setText("用户名：" + incmeDataBean.getUsername());
            describe.setText("订单描述：" + incmeDataBean.getTypename());
            addTime.setText("提交时间：" + incmeDataBean.getAddtime());
            deposit.setText("定金：" + incmeDataBean.getDeposit());
            costing.setText("优惠券抵用：" + incmeDataBean.getOffset_money());
            orderCode.setText("订单编号：" + incmeDataBean.getOrder_code());
            couponCode.setText("优惠券码：" + incmeDataBean.getCoupons_code());
            total.setText("总价：" + incmeDataBean.getMoney());
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.expenditure);
            drawable.setBounds(0, 0, 60, 60);
            fristName.setCompoundDrawables(drawable, null, null, null);

            xpenditureDataBean = (ExpenditureModel.DataBeanX.DataBean) getIntent().getSerializableExtra("details");
            fristName.setText(xpenditureDataBean.getProject_name());
            money.setText("-" + xpenditureDataBean.getMoney());
            name.setText("消费类型：" + xpenditureDataBean.getExpenses_cate());
            describe.setText("消费项目：" + xpenditureDataBean.getExpenses_item());
            addTime.setText("提交时间:" + xpenditureDataBean.getAddtime());
            deposit.setText("消费时间：" + xpenditureDataBean
                    .getExpenses_date());
            // The coupon, order number, coupon code and total rows have no expense counterpart, so
            // they are hidden.
            costing.setVisibility(View.GONE);
            orderCode.setVisibility(View.GONE);
            couponCode.setVisibility(View.GONE);
            total.setVisibility(View.GONE);
        }
    }

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
