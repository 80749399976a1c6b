/*
 * Shows and submits a business's license photo plus up to three other certificate photos. On start
 * it loads any saved images from the server and shows them. Tapping the license view or an image
 * slot checks the storage permission and opens a picker through SelectImages. onActivityResult
 * then uploads the picked files through UploadImage and stores the returned URLs in license_image
 * and other_image. Two flags mark an upload in flight, and the config view submits both URL fields
 * only when neither flag is down, closing the screen when the reply code is 0.
 */
package cn.net.torlemex.fram.activity.home_button_1;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.my_farm.SelectImages;
import cn.net.torlemex.fram.base.BaseModel;
import cn.net.torlemex.fram.base.UbaseActivity;
import cn.net.torlemex.fram.moudel.CertificatesModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.CommonUtils;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;
import cn.net.torlemex.fram.utils.UploadImage;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.zhihu.matisse.Matisse;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 证件照提交
 */
public class CertificateSubmissionActivity extends UbaseActivity{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.business_license)
    ImageView businessLicense;
    @Bind(R.id.img_1)
    ImageView img1;
    @Bind(R.id.img_2)
    ImageView img2;
    @Bind(R.id.img_3)
    ImageView img3;
    /**
     * Codes 100 to 103 tell onActivityResult which view started the pick; 200 is matched only in
     * onRequestPermissionsResult.
     */
    private final int MAIN_IMAGE_REQUEST_PICTURE=100;
    private final int FACILITY_IMAGE_REQUEST_PICTURE=101;
    private final int SERVICE_IMAGE_REQUEST_PICTURE=102;
    private final int ENVIRONMENT_IMAGE_REQUEST_PICTURE=103;
    private final int REQUEST_PERMISSION_CODE=200;
    /**
     * URL of the license image, from the server load or the last upload; it stays null until one of
     * them sets it, and is sent as is on submit.
     */
    private String license_image;
    /**
     * Current list of other-image URLs, always replaced as a whole by setImg; it stays null until
     * the server load or an upload sets it.
     */
    private List<String> other_image;
    /**
     * Picker limit and request code of the last getPictures call, kept so that a permission grant
     * can rerun the same request.
     */
    private int requestImageCount;
    private int requestImageCode;
    /**
     * These flags start true so submit is allowed with nothing picked; they go false once a pick
     * comes back and its upload starts, and back to true once the upload returns.
     */
    private boolean is_license_image = true;
    private boolean is_other_image = true;
    @Override
    protected int getRootViewId() {
        return R.layout.activity_certificate_submission;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("证件照提交");



    }

    @Override
    public void init() {
        initdata();
    }

    private void initdata() {
        // Fetches the saved images with the stored auth token. Fields and views change only when
        // the reply parses and its code is 0; any other code leaves license_image and other_image
        // as they were.
        OkHttpUtils.post(Constants.BASE_URL+"api/v2/business/view_license_image")
                .params("auth_token",SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                CertificatesModel mCertificatesModel = gson.fromJson(s, CertificatesModel.class);
                if (mCertificatesModel!=null){
                    if (mCertificatesModel.getCode()==0){
                        Log.d("License","证件照信息："+s);
                        businessLicense.setVisibility(View.VISIBLE);
                        Glide.with(CertificateSubmissionActivity.this).load(mCertificatesModel.getData().getLicense_image()).into(businessLicense);
                        license_image = mCertificatesModel.getData().getLicense_image();
                        // setImg also stores this list as other_image and sets is_other_image, so
                        // a submit without new picks resends the server's list.
                        setImg(mCertificatesModel.getData().getOther_image());
                        Log.d("License","其它照信息："+mCertificatesModel.getData().getOther_image());
                    }
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @Bind fields and attaches the click listeners through the matching
        // ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.add_business_license, R.id.img_1, R.id.img_2, R.id.img_3, R.id.config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_business_license:
                // The flag is cleared only once a picture comes back, so a cancelled pick or a
                // denied permission leaves submit allowed.
                getPictures(1,MAIN_IMAGE_REQUEST_PICTURE);
                break;
            case R.id.img_1:
                // All three slots allow up to three pictures, and each result replaces the whole
                // other-image list starting at img1. The slot that was tapped therefore does not
                // decide where the images land.
                getPictures(3,FACILITY_IMAGE_REQUEST_PICTURE);
                break;
            case R.id.img_2:
                getPictures(3,SERVICE_IMAGE_REQUEST_PICTURE);
                break;
            case R.id.img_3:
                getPictures(3,ENVIRONMENT_IMAGE_REQUEST_PICTURE);
                break;
            case R.id.config:
                if (verification()){
                    // Sends license_image and other_image as they stand; either may still be null
                    // if nothing was loaded or picked.
                    upload_identification();
                }
                break;
        }
    }

    /**
     * The other-image list is joined into one parameter by CommonUtils.getStringlist. The reply's
     * info text is always shown, and the screen closes only when the reply code is 0.
     */
    private void upload_identification() {
        Log.d("Image","提交的其它照片："+CommonUtils.getStringlist(other_image));
        OkHttpUtils.post(Constants.BASE_URL+"api/v2/business/license_image")
                .params("auth_token",SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("license_image",license_image)
                .params("other_image",CommonUtils.getStringlist(other_image))
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                BaseModel mBasemodel = gson.fromJson(s, BaseModel.class);
                ToastUtils.showToastShort(CertificateSubmissionActivity.this,mBasemodel.getInfo());
                if (mBasemodel.getCode()==0){
                    finish();
                }
            }
        });
    }

    /**
     *  判断图片是否全部上传完毕
     */
    private boolean verification(){

        if (!is_license_image){
            ToastUtils.showToastShort(this,"营业执照还未上传完毕");
            return false;
        }
        if (!is_other_image){
            ToastUtils.showToastShort(this,"其他证照还未上传完毕");
            return false;
        }
        return true;
    }

    /**
     *  获取本地图库的图片
     * @param requestImageCount 最大选择图片数量
     * @param requestImageCode  图片请求码
     */
    private void getPictures(int requestImageCount, int requestImageCode) {
        this.requestImageCount = requestImageCount;
        this.requestImageCode = requestImageCode;
        // Without the storage permission the request is only asked for here.
        // onRequestPermissionsResult calls back into this method with the saved count and code
        // once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
        } else {
            // 有权限
            new SelectImages(this,requestImageCount,requestImageCode).select();
        }
    }
    /**
     * 请求返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case MAIN_IMAGE_REQUEST_PICTURE: //营业执照
                if(resultCode == RESULT_OK){
                    // Only the first picked URI is uploaded, matching the limit of one passed for
                    // this request code.
                    List<Uri> selectedList = Matisse.obtainResult(data);
                    // Cleared before the upload starts, so verification blocks submit until the
                    // callback sets it back.
                    is_license_image = false;
                    UploadImage.uploadOne(this,selectedList.get(0), new UploadImage.OneCallback() {
                        @Override
                        public void callback(String url) {
                            // runOnUiThread moves the field and view updates to the main thread,
                            // whichever thread delivers the upload callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    businessLicense.setVisibility(View.VISIBLE);
                                    license_image = url;
                                    Glide.with(CertificateSubmissionActivity.this).load(url).into(businessLicense);
                                    is_license_image = true;
                                }
                            });
                        }
                    });
                }
                break;
            // The three slot request codes share identical handling: every picked URI is uploaded
            // and the resulting URL list is handed to setImg.
            case FACILITY_IMAGE_REQUEST_PICTURE://其它证照
                if (resultCode == RESULT_OK){
                    List<Uri> selectedList = Matisse.obtainResult(data);
                    is_other_image = false;
                    UploadImage.uploadMultiple(this,selectedList, new UploadImage.MultipleCallback() {
                        @Override
                        public void callback(List<String> urlList) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setImg(urlList);
                                }
                            });
                        }
                    });
                }
                break;
            case SERVICE_IMAGE_REQUEST_PICTURE://其它证照
                if (resultCode == RESULT_OK){
                    List<Uri> selectedList = Matisse.obtainResult(data);
                    is_other_image = false;
                    UploadImage.uploadMultiple(this,selectedList, new UploadImage.MultipleCallback() {
                        @Override
                        public void callback(List<String> urlList) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setImg(urlList);
                                }
                            });
                        }
                    });
                }
                break;
            case ENVIRONMENT_IMAGE_REQUEST_PICTURE://其它证照
                if (resultCode == RESULT_OK){
                    List<Uri> selectedList = Matisse.obtainResult(data);
                    is_other_image = false;
                    UploadImage.uploadMultiple(this,selectedList, new UploadImage.MultipleCallback() {
                        @Override
                        public void callback(List<String> urlList) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setImg(urlList);
                                }
                            });
                        }
                    });
                }
                break;

        }
    }

    /**
     * Shows up to three URLs in img1 to img3 and stores the list as other_image. With one URL,
     * img2 shows the placeholder R.mipmap.img as the next free slot and img3 is hidden. With two
     * URLs, img3 shows the placeholder, and with three all slots hold pictures. Any other size
     * changes no view but still replaces other_image.
     */
    private void setImg(List<String> urlList) {
        other_image = urlList;
        if (urlList.size()==1){
            Glide.with(CertificateSubmissionActivity.this).load(urlList.get(0)).into(img1);
            Glide.with(CertificateSubmissionActivity.this).load(R.mipmap.img).into(img2);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.GONE);
        }else if (urlList.size()==2){
            Glide.with(CertificateSubmissionActivity.this).load(urlList.get(0)).into(img1);
            Glide.with(CertificateSubmissionActivity.this).load(urlList.get(1)).into(img2);
            Glide.with(CertificateSubmissionActivity.this).load(R.mipmap.img).into(img3);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
        }else if (urlList.size()==3){
            Glide.with(CertificateSubmissionActivity.this).load(urlList.get(0)).into(img1);
            Glide.with(CertificateSubmissionActivity.this).load(urlList.get(1)).into(img2);
            Glide.with(CertificateSubmissionActivity.this).load(urlList.get(2)).into(img3);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
        }
        // Set back to true for any list size, ending the wait that onActivityResult started.
        is_other_image = true;



    }
    /**
     * 获取权限返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked because a single permission was requested; on a
        // grant the saved pick is retried.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 有权限
                getPictures(requestImageCount,requestImageCode);
            } else {
                //没有权限
                Toast.makeText(this, "拒绝权限将无法选择图片", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
