/*
 * Shows one product passed in by the list screen: its images in a banner and up to four
 * thumbnails, its type, name, price and description, and a button that adds it to the cart.
 * onCreateView reads the product from the "details" extra and builds the images, then init fills
 * the text views from the same bean. A tap on a thumbnail opens its current picture full screen in
 * a dialog. When the server accepts the add-to-cart request, the order confirmation screen opens;
 * otherwise the server's message is shown in a toast.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.adapter.GoodImgAdapter;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.base.BaseModel;
import cn.net.torlemex.fram.moudel.GoodModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ProductDetailsActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.RollPagerView)
    RollPagerView mRollPagerView;
    private GoodImgAdapter mGoodImgAdapter;
    /**
     * The product from the intent extra; init and add_cart both read from it.
     */
    private GoodModel.DataBeanX.DataBean mDataBean;
    @Bind(R.id.img_1)
    ImageView img1;
    @Bind(R.id.img_2)
    ImageView img2;
    @Bind(R.id.img_3)
    ImageView img3;
    @Bind(R.id.img_4)
    ImageView img4;
    @Bind(R.id.product_type)
    TextView productType;
    @Bind(R.id.product_name)
    TextView productName;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.describe)
    TextView describe;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_product_details;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("产品详情");
        // The extra is the bean put by PhysicalProductsActivity's grid tap, cast back to its
        // concrete type.
        mDataBean = (GoodModel.DataBeanX.DataBean) getIntent().getSerializableExtra("details");
        initbanner();
    }

    @Override
    public void init() {
        productType.setText(mDataBean.getGoods_type_txt());
        productName.setText(mDataBean.getGoods_name());
        // The price is shown after the yuan sign exactly as the bean gives it, with no formatting.
        price.setText("￥" + mDataBean.getPrice());
        describe.setText("产品描述：" + mDataBean.getGoods_desc_txt());
    }

    private void initbanner() {
        mGoodImgAdapter = new GoodImgAdapter();

        // Without a bean, no thumbnails load and the banner adapter is left without images.
        if (mDataBean != null) {
            // Puts the main image first in a copy of the other-image list, so the bean of the
            // extra stays as it came when the screen is created again.
            List<String> imgs = new ArrayList<>(mDataBean.getOther_image());
            // Example: a main image m and other images a, b give [m, a, b], so both the banner and
            // the thumbnails start with the main image.
            imgs.add(0, mDataBean.getMain_image());
            mGoodImgAdapter.setImgs(imgs);

            // The thumbnails show the first 1 to 4 images; with 5 or more, the first four.
            switch (imgs.size()) {
                // imgs always holds at least the main image, so its size is never zero and case 1
                // is the smallest. INVISIBLE keeps the unused thumbnails' space, so the others
                // stay in place.
                case 1:
                    Glide.with(this).load(imgs.get(0)).into(img1);
                    img2.setVisibility(View.INVISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    img4.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    Glide.with(this).load(imgs.get(0)).into(img1);
                    Glide.with(this).load(imgs.get(1)).into(img2);
                    img3.setVisibility(View.INVISIBLE);
                    img4.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    Glide.with(this).load(imgs.get(0)).into(img1);
                    Glide.with(this).load(imgs.get(1)).into(img2);
                    Glide.with(this).load(imgs.get(2)).into(img3);
                    img4.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                default:
                    Glide.with(this).load(imgs.get(0)).into(img1);
                    Glide.with(this).load(imgs.get(1)).into(img2);
                    Glide.with(this).load(imgs.get(2)).into(img3);
                    Glide.with(this).load(imgs.get(3)).into(img4);
                    break;
            }

        }

        mRollPagerView.setAdapter(mGoodImgAdapter);

        mRollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.config})
    public void onViewClicked(View view) {
        // Each thumbnail opens the drawable it shows at the moment of the tap; config sends the
        // cart request.
        switch (view.getId()) {
            case R.id.config:
                add_cart();
                break;
            case R.id.img_1:
                showpicture(img1.getDrawable());
                break;
            case R.id.img_2:
                showpicture(img2.getDrawable());
                break;
            case R.id.img_3:
                showpicture(img3.getDrawable());
                break;
            case R.id.img_4:
                showpicture(img4.getDrawable());
                break;
        }
    }

    private void add_cart() {
        // Sends only the product id, and the request is tagged with this activity.
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/goods/add_cart")
                .params("goods_id", mDataBean.getId())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseModel mBaseModel = gson.fromJson(s, BaseModel.class);
                        if (mBaseModel != null) {
                            // Code 0 means the item was added; any other code shows the server's
                            // info text and stays on this screen.
                            if (mBaseModel.getCode() == 0) {
                                //已加入购物车,跳转到订单确认页
                                startActivity(new Intent(ProductDetailsActivity.this, OrderConfirmationActivity.class));
                            } else {
                                //错误信息
                                ToastUtils.showToastShort(ProductDetailsActivity.this, mBaseModel.getInfo());
                            }
                        }
                    }
                });
    }

    private void showpicture(Drawable drawable) {

        // A full-screen black theme with no title bar, so the picture fills the screen.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imgView = getView(drawable);
        dialog.setContentView(imgView);
        dialog.show();

        //给图片增加点击事件
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image view fills the dialog, so tapping anywhere on the picture closes it.
                dialog.dismiss();
            }
        });
    }

    private ImageView getView(Drawable drawable) {
        // A new view on each call; it takes the drawable the thumbnail already shows instead of
        // loading the image again.
        ImageView imgView = new ImageView(this);
        //设置布局大小
        imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imgView.setImageDrawable(drawable);
        return imgView;
    }
}
