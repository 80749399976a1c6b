/*
 * Lists the goods in an order, with quantity controls and optional selection checks. bindView
 * shows each bean's image, name, type, price and count, and passes minus and plus taps, with the
 * row position, to the two listeners. It shows the check image only while isshow is set. A row
 * counts as checked when the adapter-wide isall flag differs from the bean's own isclick flag.
 * Taps on the check image add or remove the goods id in good_id_list, which callers read through
 * getGood_id_list.
 */
package cn.net.torlemex.fram.adapter;

import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.GoodListModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买的商品
 */
public class BuyGoodAdapter extends BaseAdapter<BuyGoodholder, GoodListModel.DataBean> {
    /**
     * Holds the goods ids of rows ticked by tapping; setIsall neither fills nor empties it.
     */
    private List<Integer> good_id_list = new ArrayList<>();

    public List<Integer> getGood_id_list() {
        return good_id_list;
    }

    public void setGood_id_list(List<Integer> good_id_list) {
        this.good_id_list = good_id_list;
    }

    public boolean isall() {
        return isall;
    }

    public void setIsall(boolean isall) {
        this.isall = isall;
        // Clearing every isclick makes each row match the new isall, so after setIsall(true) each
        // row binds as checked until it is tapped. Only bindView sets the image, so rows show the
        // change when they are next bound.
        for (GoodListModel.DataBean bean : list) bean.isclick = false;
    }

    /**
     * isall makes every row show the checked image when bound, unless the row was tapped since.
     */
    private boolean isall;
    /**
     * When false, bindView hides the check image, so no row can be ticked.
     */
    private boolean isshow;

    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public OnAddClickListener getmOnAddClickListener() {
        return mOnAddClickListener;
    }

    public void setmOnAddClickListener(OnAddClickListener mOnAddClickListener) {
        this.mOnAddClickListener = mOnAddClickListener;
    }

    public OnLessClickListener getmOnLessClickListener() {
        return mOnLessClickListener;
    }

    public void setmOnLessClickListener(OnLessClickListener mOnLessClickListener) {
        this.mOnLessClickListener = mOnLessClickListener;
    }

    OnAddClickListener mOnAddClickListener;
    OnLessClickListener mOnLessClickListener;

    @Override
    protected int getItemLayout() {
        return R.layout.item_good_order_layout;
    }

    @Override
    protected void bindView(BuyGoodholder holder, GoodListModel.DataBean dataBean, int position) {
        //设置商品图片,
        Glide.with(holder.img.getContext()).load(dataBean.getMain_image()).error(R.mipmap.ic_launcher).into(holder.img);
        holder.name.setText(dataBean.getGoods_name());
        holder.type.setText(dataBean.getGoods_type_txt());
        holder.price.setText(dataBean.getPrice());
        // Prefixing an empty string gives setText a String, whatever type the count has.
        holder.number.setText("" + dataBean.getGoods_num());
        //减的点击事件
        holder.less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getmOnLessClickListener() != null) {
                    // Each bind sets a fresh listener that captures this bind's position,
                    // replacing the one left on the recycled row.
                    mOnLessClickListener.onItemClick(holder.itemView, position);

                }
            }
        });
        //加的点击事件
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getmOnAddClickListener() != null) {
                    mOnAddClickListener.onItemClick(holder.itemView, position);

                }
            }
        });
        //默认不显示选择图片,当点击,点的时候显示
        if (isshow) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }
        //点击选择按钮时,点后如果变成选中状态,如果false 则添加,true则反出
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isclick belongs to the bean, so the toggled state stays with the item when its
                // row is recycled. It marks a row tapped away from the isall state.
                dataBean.isclick = !dataBean.isclick;
                // Example with isall false: a first tap sets isclick true, which differs from
                // isall, so the row turns checked and its id is added. A second tap sets isclick
                // back to false, equal to isall, so the row unchecks and the id is removed. With
                // isall true, the same two taps uncheck first, then check.
                if (dataBean.isclick == isall) {
                    // Unchecked now: the goods id leaves the list.
                    holder.check.setImageResource(R.mipmap.image_no_check);
                    // Wrapping the id in Integer makes remove delete that value, not the element
                    // at that index.
                    good_id_list.remove(Integer.valueOf(dataBean.getGoods_id()));
                } else {
                    holder.check.setImageResource(R.mipmap.image_check);
                   good_id_list.add(dataBean.getGoods_id());

                }
            }
        });
        // Runs on every bind: checked when isall is set and the row was not tapped, or the reverse.
        if (isall != dataBean.isclick) {
            holder.check.setImageResource(R.mipmap.image_check);
        } else {
            holder.check.setImageResource(R.mipmap.image_no_check);
        }
    }

    @Override
    protected BuyGoodholder getHolder(View view) {
        return new BuyGoodholder(view);
    }

    public interface OnAddClickListener {
        void onItemClick(View view, int pos);
    }

    public interface OnLessClickListener {
        void onItemClick(View view, int pos);
    }
}
