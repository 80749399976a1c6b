/*
 * Shows one applied coupon's details. After ButterKnife binds the views, init reads the coupon
 * passed in the launching intent under "coupon". It then loads the coupon's image with Glide,
 * falling back to a default drawable. It also fills the validity period, rule text, scope and
 * condition fields.
 */
package cn.net.torlemex.fram.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.moudel.AppliedCouponsModel;
import cn.net.torlemex.fram.utils.StringUtils;

import com.bumptech.glide.Glide;

public class AppliedCouponsDetailActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.range)
    TextView range;
    @Bind(R.id.conditions)
    TextView conditions;
    @Bind(R.id.content)
    TextView content;
    /**
     * Filled only by init from the intent extra; every getter call in init depends on it.
     */
    private AppliedCouponsModel.DataBeanX.DataBean mDataBean;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_applied_coupons_detail;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("优惠券详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate requires the base class to have set the layout by then, or
        // the required view lookups fail.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        // The caller must put a serializable extra under "coupon" of this exact type; otherwise
        // the cast throws, or mDataBean stays null and the first getter call below throws.
        mDataBean = (AppliedCouponsModel.DataBeanX.DataBean) getIntent().getSerializableExtra("coupon");
        Log.d("Coupons", "优惠券详情："+mDataBean);
        // The coupons_default drawable is shown whenever the image fails to load.
        Glide.with(this)
                .load(mDataBean.getImage_url())
                .error(R.drawable.coupons_default)
                .into(img);
        // Start and end are joined around the separator "  至  ", so a start "A" and end "B" show
        // as "A  至  B".
        time.setText(mDataBean.getStart()+"  至  "+mDataBean.getEnd());
        text.setText(mDataBean.getRuletxt());
        range.setText(StringUtils.getString(mDataBean.getUse_scope()));
        conditions.setText(StringUtils.getString(mDataBean.getUse_condition()));
    }

}
