/*
 * Renders Product rows with an image and three text fields and, depending on schema, either locks
 * the fields or reports taps and long presses to the owning activity. The adapter holds the
 * caller's list itself, so the caller edits that list and then calls notifyDataSetChanged. Image
 * taps and row long presses pass the bound position to OnChangeProductImage and
 * OnDeleteProductListener, and both must be set before rows in edit mode are tapped.
 */
package cn.net.torlemex.fram.activity.my_farm;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.net.torlemex.fram.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    /**
     * Called with the row's position when its image is tapped in edit mode.
     */
    interface OnChangeProductImage {
        void change(int index);
    }

    interface OnDeleteProductListener {
        void delete(int index);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImageView;
        EditText productNameEditText;
        EditText productPriceEditText;
        EditText productSpecEditText;
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            productImageView = itemView.findViewById(R.id.farm_product_list_item_image);
            productNameEditText = itemView.findViewById(R.id.farm_product_list_item_name);
            productPriceEditText = itemView.findViewById(R.id.farm_product_list_item_price);
            productSpecEditText = itemView.findViewById(R.id.farm_product_list_item_spec);
        }
    }

    private List<Product> mProductList;         //所有商品
    private String schema;                          //显示模式：view 或 edit
    private OnChangeProductImage mOnChangeProductImage;
    private OnDeleteProductListener mOnDeleteProductListener;

    ProductListAdapter(List<Product> productList, String schema) {
        mProductList = productList;
        this.schema = schema;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.farm_product_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final int index = position;
        Product product = mProductList.get(position);
        //显示图片
        if(!product.getImage_url().isEmpty()){
            Glide.with(holder.view.getContext()).load(product.getImage_url()).into(holder.productImageView);
        } else {
            Glide.clear(holder.productImageView);
            holder.productImageView.setImageResource(R.mipmap.img);
        }
        // The product values are set as hints, so the fields show them greyed while their text
        // stays empty.
        holder.productNameEditText.setHint(product.getProduct_name());
        holder.productPriceEditText.setHint(product.getPrice());
        holder.productSpecEditText.setHint(product.getSpec());
        // View mode makes the fields neither focusable nor touch-focusable, so no keyboard opens.
        // Any other schema value leaves them at their layout defaults.
        if(schema.equals("view")){
            holder.productNameEditText.setFocusable(false);
            holder.productNameEditText.setFocusableInTouchMode(false);
            holder.productPriceEditText.setFocusable(false);
            holder.productPriceEditText.setFocusableInTouchMode(false);
            holder.productSpecEditText.setFocusable(false);
            holder.productSpecEditText.setFocusableInTouchMode(false);
        }
        if(schema.equals("edit")){
            // Listeners are set on every bind, so a recycled holder picks up the index of the row
            // it now shows.
            holder.productImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChangeProductImage.change(index);
                }
            });
            holder.view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false reports the long click as not consumed.
                    mOnDeleteProductListener.delete(index);
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    void setOnChangeProductImage(OnChangeProductImage onChangeProductImage){
        mOnChangeProductImage = onChangeProductImage;
    }

    void setOnDeleteProductListener(OnDeleteProductListener onDeleteProductListener){
        mOnDeleteProductListener = onDeleteProductListener;
    }

}
