/*
 * Collects one product from a form and hands it back to the caller as an activity result rather
 * than sending it to a server. Tapping the picture opens a one-image picker; the picked image is
 * uploaded, and the returned url is both shown and kept in imageUrl. Save checks name and price,
 * builds a Product from the fields and finishes with RESULT_OK.
 */
package cn.net.torlemex.fram.activity.my_farm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BbaseActivity;
import cn.net.torlemex.fram.utils.ToastUtils;
import cn.net.torlemex.fram.utils.UploadImage;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;

/**
 * Form for one new product. On save it returns the Product under "added_product" to
 * FoodMoreActivity, which adds it to the list it hands back to the farm editor.
 */
public class AddProductActivity extends BbaseActivity {

    /**
     * Request code the picker is started with; onActivityResult accepts a result only under this
     * code.
     */
    private final int PRODUCT_IMAGE_REQUEST = 0;

    private ImageView productImage;
    private EditText productName;
    private EditText productPrice;
    private EditText productMarketPrice;
    private EditText productSpec;
    private EditText productLimitNum;
    /**
     * ProductListAdapter reads the image url with isEmpty(), so it starts as "" rather than null.
     */
    private String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product_layout);

        ((TextView) findViewById(R.id.title)).setText("添加产品");
        productImage = (ImageView) findViewById(R.id.add_product_image);
        productName = (EditText) findViewById(R.id.add_product_name);
        productPrice = (EditText) findViewById(R.id.add_product_price);
        productMarketPrice = (EditText) findViewById(R.id.add_product_market_price);
        productSpec = (EditText) findViewById(R.id.add_product_spec);
        productLimitNum = (EditText) findViewById(R.id.add_product_limit_num);

        productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectImages(AddProductActivity.this, 1, PRODUCT_IMAGE_REQUEST).select();
            }
        });
        findViewById(R.id.add_product_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Name and price are trimmed, so text of only spaces counts as missing.
        String name = productName.getText().toString().trim();
        String price = productPrice.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.showToastShort(this, "请输入产品名称");
            return;
        }
        if (price.isEmpty()) {
            ToastUtils.showToastShort(this, "请输入产品价格");
            return;
        }
        Product product = new Product();
        product.setProduct_name(name);
        product.setPrice(price);
        // Market price and spec are optional and go into the Product as empty strings when left
        // blank.
        product.setMarket_price(productMarketPrice.getText().toString().trim());
        product.setSpec(productSpec.getText().toString().trim());
        String limitNum = productLimitNum.getText().toString().trim();
        // A blank limit skips the setter, leaving the Product's own default; any other text is
        // read as an int.
        if (!limitNum.isEmpty()) {
            product.setLimit_num(Integer.parseInt(limitNum));
        }
        // Carries whatever url the last finished upload gave; saving before an upload calls back
        // sends the previous value, "" if none.
        product.setImage_url(imageUrl);

        Intent intent = new Intent();
        intent.putExtra("added_product", product);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick fails the result check and keeps the earlier image.
        if (requestCode == PRODUCT_IMAGE_REQUEST && resultCode == RESULT_OK) {
            // Only the first picked item is uploaded, matching the limit of one passed to the
            // picker.
            UploadImage.uploadOne(this, Matisse.obtainResult(data).get(0), new UploadImage.OneCallback() {
                @Override
                public void callback(final String url) {
                    // The url is stored and shown inside runOnUiThread, so the ImageView is
                    // touched on the main thread whichever thread calls back.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageUrl = url;
                            Glide.with(AddProductActivity.this).load(url).into(productImage);
                        }
                    });
                }
            });
        }
    }
}
