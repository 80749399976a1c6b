/*
 * Shows applied coupons. Each row gets the coupon image, with a default drawable if loading fails,
 * the rule text, and the application status text on its button view. No click handling is set up
 * here.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.AppliedCouponsModel;

import com.bumptech.glide.Glide;

/**
 * 优惠券管理
 */
public class CouponMangerAdapter extends BaseAdapter<CouponMangerHolder, AppliedCouponsModel.DataBeanX.DataBean> {
    @Override
    protected int getItemLayout() {
        return R.layout.item_coupon_manger_layout;
    }

    @Override
    protected void bindView(CouponMangerHolder holder, AppliedCouponsModel.DataBeanX.DataBean dataBean, int position) {
        Glide.with(holder.img.getContext())
                .load(dataBean.getImage_url())
                .error(R.drawable.coupons_default)
                .into(holder.img);
        holder.text.setText(dataBean.getRuletxt());
        // The button view only shows the bean's status text; nothing in this adapter reacts to
        // taps on it.
        holder.button.setText(dataBean.getApplystatustxt());
    }

    @Override
    protected CouponMangerHolder getHolder(View view) {
        return new CouponMangerHolder(view);
    }
}
