/*
 * Shows one fund settlement record that arrives serialized in the launching intent under the key
 * "details". onCreateView sets the fixed title and reads the record, and init then fills each
 * label from it. Amounts go through StringUtils.getString with "0.00", the rate is turned into a
 * percentage, and the service cash is computed from two amount strings.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.moudel.FundSettlementModel;
import cn.net.torlemex.fram.utils.StringUtils;

import java.util.Locale;

public class SettlementDetailsActivity extends BaseActivity {


    @Override
    protected int getRootViewId() {
        return R.layout.activity_settlement_details;
    }

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.order_code)
    TextView orderCode;
    @Bind(R.id.nh_settle_txt)
    TextView nhSettleTxt;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.deposit)
    TextView deposit;
    @Bind(R.id.coupons_code)
    TextView couponsCode;
    @Bind(R.id.offset_money)
    TextView offsetMoney;
    @Bind(R.id.pay_money)
    TextView payMoney;
    @Bind(R.id.order_settle_rate)
    TextView orderSettleRate;
    @Bind(R.id.service_cash)
    TextView serviceCash;
    @Bind(R.id.reentry)
    TextView reentry;
    private FundSettlementModel.DataBeanX.DataBean mDataBean;


    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("结算详情");
        // inindata reads this field with no null check, so the caller must put the extra on the
        // intent; an object of another type fails right here with a ClassCastException.
        mDataBean = (FundSettlementModel.DataBeanX.DataBean) getIntent().getSerializableExtra("details");
    }

    @Override
    public void init() {
        inindata();
    }

    private void inindata() {
        orderCode.setText(mDataBean.getOrder_code());
        nhSettleTxt.setText(mDataBean.getNh_settle_txt());
        money.setText(StringUtils.getString(mDataBean.getMoney(),"0.00"));
        deposit.setText(StringUtils.getString(mDataBean.getDeposit(),"0.00"));
        couponsCode.setText(mDataBean.getCoupons_code());
        offsetMoney.setText(StringUtils.getString(mDataBean.getOffset_money(),"0.00"));
        payMoney.setText(StringUtils.getString(mDataBean.getPay_money(),"0.00"));
        // A rate stored as a fraction is scaled by 100 and printed with Double's default
        // formatting, so "0.5" becomes 50.0 and shows as "50.0%"; a non-numeric string throws
        // NumberFormatException.
        if (mDataBean.getOrder_settle_rate()!=null&& !mDataBean.getOrder_settle_rate().isEmpty()){
            Double rate=Double.parseDouble(mDataBean.getOrder_settle_rate())*100;
            String rateStr=rate+"%";
            orderSettleRate.setText(rateStr);
        }else{
            // Null or empty rates are shown exactly as they are, with no percent sign added.
            orderSettleRate.setText(mDataBean.getOrder_settle_rate());
        }

        serviceCash.setText(getserviceCash());
        // Shows the raw settle money string, the same value that getserviceCash subtracts from the
        // actual settle money.
        reentry.setText(mDataBean.getSettle_money());
    }

    /**
     * Difference between the actual and the listed settle money with two decimals, like the other
     * amounts, e.g. "120.5" minus "100" gives "20.50"; either value null or non-numeric throws.
     */
    private String getserviceCash() {
        Double result= Double.parseDouble(mDataBean.getActual_settle_money())-Double.parseDouble(mDataBean.getSettle_money());
        return String.format(Locale.CHINA, "%.2f", result);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
