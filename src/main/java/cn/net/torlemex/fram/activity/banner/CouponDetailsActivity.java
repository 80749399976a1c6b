/*
 * Shows the details of the one coupon that BuyCouponActivity passes in the "coupon" intent extra.
 * init reads that Serializable object and fills in the image, the rule text, the validity period,
 * the scope and the conditions, while the bound content view is never set.
 */
package cn.net.torlemex.fram.activity.banner;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.moudel.BuyCouponModel;
import cn.net.torlemex.fram.utils.StringUtils;

import com.bumptech.glide.Glide;

public class CouponDetailsActivity extends BaseActivity {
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

    private BuyCouponModel.DataBeanX.DataBean mDataBean;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_coupon_details;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("优惠券详情");
    }

    @Override
    public void init() {
        // The screen has to be started with this extra, because every line below reads from
        // mDataBean.
        mDataBean = (BuyCouponModel.DataBeanX.DataBean) getIntent().getSerializableExtra("coupon");

        Log.d("Coupons", "优惠券详情：" + mDataBean);

        // Glide loads the image asynchronously and shows the coupons_default drawable if the load
        // fails.
        Glide.with(this)
                .load(mDataBean.getImage_url())
                .error(R.drawable.coupons_default)
                .into(img);
        text.setText(mDataBean.getRuletxt());
        // Start and end are joined into a single range text.
        time.setText(mDataBean.getStart() + "  至  " + mDataBean.getEnd());
        range.setText(StringUtils.getString(mDataBean.getUse_scope()));
        conditions.setText(StringUtils.getString(mDataBean.getUse_condition()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields through CouponDetailsActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

}
