/*
 * Shows server product items as rows of an image and a name, loading each image with Glide through
 * the context passed in. The list is held by reference, so the caller refreshes rows by changing
 * that list and notifying the adapter.
 */
package cn.net.torlemex.fram.activity.my_farm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.moudel.MyFarmProductsModel;

import com.bumptech.glide.Glide;

import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {

    private List<MyFarmProductsModel.DataBeanX.DataBean> mDataBeanList;
    private Context mContext;

    public ProductsAdapter(List<MyFarmProductsModel.DataBeanX.DataBean> dataBeanList,Context context){
        mDataBeanList = dataBeanList;
        mContext = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView productImageView;
        TextView productNameTextView;

        ViewHolder(View itemView){
            super(itemView);
            productImageView = itemView.findViewById(R.id.my_farm_product_recycler_view_item_image);
            productNameTextView = itemView.findViewById(R.id.my_farm_product_recycler_view_item_name);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, against parent but
        // without attaching, so RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_farm_product_recycler_view_item,parent,false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder and looks up the position when clicked, so it
        // follows the holder as it is rebound to other rows.
        viewHolder.productImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                MyFarmProductsModel.DataBeanX.DataBean dataBean = mDataBeanList.get(position);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyFarmProductsModel.DataBeanX.DataBean dataBean = mDataBeanList.get(position);
        // Glide replaces any earlier load on the same view, so a recycled row does not keep a
        // previous product's image.
        Glide.with(mContext).load(dataBean.getImage_url()).into(holder.productImageView);
        holder.productNameTextView.setText(dataBean.getProduct_name());
    }

    @Override
    public int getItemCount() {
        return mDataBeanList.size();
    }
}
