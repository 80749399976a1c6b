/*
 * Lists a farm's products and, in edit mode, lets the user add, delete and re-image them before
 * handing the whole list back. onCreate reads pid and schema from the launching intent, builds a
 * ProductListAdapter over mProductList, and fetches the existing products by pid. Adding a product
 * and changing an image go out through startActivityForResult and come back in onActivityResult,
 * tagged by the two request codes; changeIndex carries the chosen row across that round trip.
 * Deletes and additions edit mProductList in place and refresh the adapter, and submit returns the
 * list as the activity result.
 */
package cn.net.torlemex.fram.activity.my_farm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BbaseActivity;
import cn.net.torlemex.fram.moudel.MyFarmProductsModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.UploadImage;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.zhihu.matisse.Matisse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FoodMoreActivity extends BbaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.farm_product_recycler_view)
    RecyclerView farmProductRecyclerView;
    @Bind(R.id.farm_product_add_product)
    Button farmProductAddProduct;
    @Bind(R.id.farm_product_submit)
    Button farmProductSubmit;

    /**
     * -1 marks a missing pid; getProducts then sends no request and the list starts empty.
     */
    private int pid = -1;
    private String authToken;
    /**
     * Compared with "edit" to turn editing on; the adapter also reads it and locks its fields when
     * it is "view".
     */
    private String schema = "";

    /**
     * Request codes that tell onActivityResult whether a picker result or a new product is
     * arriving.
     */
    private final int CHANGE_PRODUCT_IMAGE_REQUEST = 0;
    private final int ADD_PRODUCT_REQUEST = 1;

    private int changeIndex;    //将要被修改的产品

    private ProductListAdapter mProductAdapter;
    private List<Product> mProductList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_more_layout);
        ButterKnife.bind(this);

        title.setText("特色菜");

        Intent intent = getIntent();
        if(null != intent){
            pid = intent.getIntExtra("pid",-1);
            schema = intent.getStringExtra("schema");
        }

        authToken = SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token");

        // Edit mode keeps the keyboard hidden on entry and pans the window rather than resizing it
        // when the keyboard opens. It also shows the two buttons, which are otherwise left as the
        // layout sets them.
        if(schema.equals("edit")){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            farmProductAddProduct.setVisibility(View.VISIBLE);
            farmProductSubmit.setVisibility(View.VISIBLE);
        }

        mProductList = new ArrayList<>();
        // The adapter keeps this same list object, so any later change to mProductList only needs
        // notifyDataSetChanged to show.
        mProductAdapter = new ProductListAdapter(mProductList, schema);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        farmProductRecyclerView.setLayoutManager(linearLayoutManager);
        farmProductRecyclerView.setAdapter(mProductAdapter);

        // Callbacks are set only in edit mode, which matches the adapter: it installs its click
        // and long-click handlers only for "edit".
        if(schema.equals("edit")){
            mProductAdapter.setOnChangeProductImage(new ProductListAdapter.OnChangeProductImage() {
                @Override
                public void change(int index) {
                    changeImage(index);
                }
            });
            mProductAdapter.setOnDeleteProductListener(new ProductListAdapter.OnDeleteProductListener() {
                @Override
                public void delete(int index) {
                    deleteProduct(index);
                }
            });
        }

        getProducts();
    }


    @OnClick({R.id.farm_product_add_product, R.id.farm_product_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.farm_product_add_product:
                Intent addProductIntent = new Intent(this,AddProductActivity.class);
                startActivityForResult(addProductIntent,ADD_PRODUCT_REQUEST);
                break;
            case R.id.farm_product_submit:
                submitProduct();
                break;
        }
    }

    /**
     * Posts auth_token and pid to the product list endpoint and shows the result only when code is
     * 0 and at least one product came back; any other reply leaves the list as it is.
     */
    private void getProducts(){
        if(pid == -1){
            return;
        }
        PostRequest postRequest = OkHttpUtils.post(Constants.BASE_URL + "api/product/getList").params("auth_token",authToken).params("pid",pid);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                MyFarmProductsModel productsModel = gson.fromJson(s,MyFarmProductsModel.class);

                if(productsModel.getCode() == 0 && productsModel.getData().getData().size() > 0){
                    final List<MyFarmProductsModel.DataBeanX.DataBean> products = productsModel.getData().getData();

                    // RecyclerView data must change on the main thread, so the copy into
                    // mProductList is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProductList(products);
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies the id, name, image URL, price and spec of each server item into a new Product and
     * appends it; market price, limit and the second image stay at their defaults. Nothing is
     * cleared first, so a second call would add the same products again.
     */
    private void showProductList(List<MyFarmProductsModel.DataBeanX.DataBean> products){
        for (MyFarmProductsModel.DataBeanX.DataBean data:products){
            Product product = new Product();
            product.setProductid(data.getProductid());
            product.setProduct_name(data.getProduct_name());
            product.setImage_url(data.getImage_url());
            product.setPrice(data.getPrice());
            product.setSpec(data.getSpec());
            mProductList.add(product);
        }

        mProductAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the row before opening the single-image picker, because the result arrives later in
     * onActivityResult with only the request code to go by.
     */
    private void changeImage(int index) {
        changeIndex = index;
        new SelectImages(this,1,CHANGE_PRODUCT_IMAGE_REQUEST).select();
    }

    /**
     * index is the adapter position at bind time. The row is removed only after the user confirms;
     * the cancel handler does nothing beyond letting the dialog close.
     */
    private void deleteProduct(final int index){
        Product product = mProductList.get(index);
        String message = "是否删除" + product.getProduct_name();
        new AlertDialog.Builder(this).setTitle("").setMessage(message)
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mProductList.remove(index);
                        mProductAdapter.notifyDataSetChanged();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case ADD_PRODUCT_REQUEST:
                if (resultCode == RESULT_OK) {
                    // AddProductActivity is expected to return the new Product under
                    // "added_product".
                    Product product = (Product) data.getSerializableExtra("added_product");
                    addProduct(product);
                }
                break;
            case CHANGE_PRODUCT_IMAGE_REQUEST:
                if(resultCode == RESULT_OK){
                    final Product changed = mProductList.get(changeIndex);
                    // With maxSelectable 1, the first URI is the only picked image; it is uploaded
                    // and the callback gets its URL.
                    UploadImage.uploadOne(this, Matisse.obtainResult(data).get(0), new UploadImage.OneCallback() {
                        @Override
                        public void callback(final String url) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The product is taken when the image is picked, so deletes or
                                    // other image changes before the upload returns do not move the URL.
                                    changed.setImage_url(url);
                                    mProductAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addProduct(Product product){
        mProductList.add(product);
        mProductAdapter.notifyDataSetChanged();
    }

    /**
     * Hands back the whole list, including the rows loaded from the server, as "product_list". The
     * cast holds because mProductList is an ArrayList and Product is Serializable.
     */
    private void submitProduct() {
        Intent intent = new Intent();
        intent.putExtra("product_list",(Serializable)mProductList);
        setResult(RESULT_OK,intent);
        finish();
    }
}
