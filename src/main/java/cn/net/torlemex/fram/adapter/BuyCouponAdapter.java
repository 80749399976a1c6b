/*
 * Lists coupons for purchase. bindView loads the coupon image, falling back to a default coupon
 * drawable, and shows the rule text. Taps on the row's button go to the OnItClickListener given
 * through setmOnItClickListener.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.BuyCouponModel;

import com.bumptech.glide.Glide;

/**
 * 购买优惠券
 */
public class BuyCouponAdapter extends BaseAdapter<BuyCouponHolder, BuyCouponModel.DataBeanX.DataBean> {

    public BuyCouponAdapter.OnItClickListener getmOnItClickListener() {
        return mOnItClickListener;
    }

    public void setmOnItClickListener(BuyCouponAdapter.OnItClickListener mOnItClickListener) {
        this.mOnItClickListener = mOnItClickListener;
    }
    /**
     * This stays null until it is set, and button taps are ignored until then.
     */
    private BuyCouponAdapter.OnItClickListener mOnItClickListener;
    @Override
    protected int getItemLayout() {
        return R.layout.item_bug_coupon_layout;
    }

    @Override
    protected void bindView(BuyCouponHolder holder, BuyCouponModel.DataBeanX.DataBean dataBean, int position) {
        Glide.with(holder.img.getContext()).load(dataBean.getImage_url())
                .error(R.drawable.coupons_default)
                .into(holder.img);
        holder.text.setText(dataBean.getRuletxt());
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getmOnItClickListener()!=null){
                    // The position is the one captured when this row was bound, and the view
                    // passed is the whole row, not the button.
                    mOnItClickListener.onItemClick(holder.itemView,position);
                }
            }
        });
    }

    @Override
    protected BuyCouponHolder getHolder(View view) {
        return new BuyCouponHolder(view);
    }
    public  interface OnItClickListener {
        /**
         * pos is the adapter position the row had at its last bind.
         */
        void onItemClick(View view, int pos);
    }
}
