/*
 * Shows products as list rows, each with an image, name, type, price and a buy button. Pressing
 * buy posts the product's id to the add_cart endpoint. When the JSON reply parses to a BaseModel
 * with code 0, it opens OrderConfirmationActivity; for any other code it shows the reply's info as
 * a toast.
 */
package cn.net.torlemex.fram.adapter;

import android.content.Intent;
import android.view.View;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.generalization_button.OrderConfirmationActivity;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.base.BaseModel;
import cn.net.torlemex.fram.moudel.GoodModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ProductsAdapter extends BaseAdapter<ProductsHolder, GoodModel.DataBeanX.DataBean> {
    @Override
    protected int getItemLayout() {
        return R.layout.item_products_layout;
    }

    @Override
    protected void bindView(ProductsHolder holder, final GoodModel.DataBeanX.DataBean dataBean, int position) {
        // If Glide cannot load the main image, the launcher icon is shown in its place.
        Glide.with(holder.img.getContext()).load(dataBean.getMain_image())
                .error(R.mipmap.ic_launcher).into(holder.img);
        holder.name.setText(dataBean.getGoods_name());
        holder.type.setText(dataBean.getGoods_type_txt());
        holder.price.setText(dataBean.getPrice());
        // The listener captures the record bound at this moment, so a recycled row sends the id of
        // the product it currently shows.
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_cart(view,dataBean.getId());
            }
        });
    }
    /**
     * The view is passed in so that the asynchronous callback can reach a context for starting the
     * activity or showing the toast.
     */
    private void add_cart(final View view, String goods_id){
        // The request is tagged with this adapter instance, so it can be matched by that tag.
        OkHttpUtils.post(Constants.BASE_URL+"api/v2/goods/add_cart")
                .params("goods_id",goods_id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        // Gson returns null for an empty body. In that case the null check below
                        // skips both the navigation and the toast.
                        BaseModel mBaseModel = gson.fromJson(s, BaseModel.class);
                        if (mBaseModel!=null){
                            // Code 0 means the item was added, and the flow continues to order
                            // confirmation. For example, code 1 instead shows the info text from
                            // the server.
                            if (mBaseModel.getCode()==0){
                                view.getContext().startActivity(new Intent(view.getContext(),
                                        OrderConfirmationActivity.class));
                            }else {
                                ToastUtils.showToastShort(view.getContext(),mBaseModel.getInfo());
                            }
                        }
                    }
                });
    }
    @Override
    protected ProductsHolder getHolder(View itemView) {
        return new ProductsHolder(itemView);
    }

}
