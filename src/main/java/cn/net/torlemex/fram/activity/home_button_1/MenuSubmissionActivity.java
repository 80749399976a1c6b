/*
 * Lets the user pick one menu photo, upload it and submit its URL, while the right view opens the
 * submission records screen. Tapping businessLicense checks the storage permission and opens the
 * picker. onActivityResult then uploads the pick through UploadImage and keeps the URL in
 * license_image. is_license_image starts false, so the config view refuses to submit until one
 * upload has finished, and submitImage posts the stored URL and shows the server's info text.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.my_farm.SelectImages;
import cn.net.torlemex.fram.base.UbaseActivity;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.ToastUtils;
import cn.net.torlemex.fram.utils.UploadImage;

import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.zhihu.matisse.Matisse;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 菜单提交
 */
public class MenuSubmissionActivity extends UbaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.business_license)
    ImageView businessLicense;
    /**
     * 100 is matched in onActivityResult and 200 in onRequestPermissionsResult.
     */
    private final int MAIN_IMAGE_REQUEST_PICTURE = 100;
    private final int REQUEST_PERMISSION_CODE = 200;
    /**
     * URL returned by the last finished upload; submitImage sends it as the image_url parameter.
     */
    private String license_image;
    private int requestImageCount;
    private int requestImageCode;
    /**
     * Defaults to false, so submit is refused until an upload has completed at least once; it is
     * cleared again while a new upload runs.
     */
    private boolean is_license_image;
    @Override
    protected int getRootViewId() {
        return R.layout.activity_menu_submission;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("菜单提交");
        right.setVisibility(View.VISIBLE);
        right.setText("提交记录");


    }

    /**
     * Nothing is loaded from the server here, so each visit starts with license_image null and
     * submit blocked.
     */
    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.right, R.id.business_license, R.id.config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right:
                launch(SubmissionRecordsActivity.class);
                break;
            case R.id.business_license:
                // The flag is cleared once the picture comes back, so submit waits for the new
                // upload instead of sending the previous URL.
                getPictures(1,MAIN_IMAGE_REQUEST_PICTURE);
                break;
            case R.id.config:
                if (verification()){
                    submitImage();
                }
                break;
        }
    }

    /**
     *  判断图片是否上传完毕
     */
    private boolean verification(){

        if (!is_license_image){
            ToastUtils.showToastShort(this, "图片还未上传完毕");
            return false;
        }
        return true;
    }

    private void submitImage() {
        // Posts only the image_url parameter; the reply's info text is shown and the screen stays
        // open either way.
        OkHttpUtils.post(Constants.BASE_URL+"api/v2/project/submit_menu")
                .params("image_url",license_image)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A body without "info" throws JSONException, which is logged and shown as a
                    // failed submission.
                    ToastUtils.showToastShort(MenuSubmissionActivity.this,jsonObject.getString("info"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToastShort(MenuSubmissionActivity.this, "提交失败");
                }
            }
        });
    }
    /**
     *  获取本地图库的图片
     * @param requestImageCount 最大选择图片数量
     * @param requestImageCode  图片请求码
     */
    private void getPictures(int requestImageCount, int requestImageCode) {
        this.requestImageCount = requestImageCount;
        this.requestImageCode = requestImageCode;
        // When the permission is missing, the pick resumes from onRequestPermissionsResult using
        // the count and code saved above.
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
            case MAIN_IMAGE_REQUEST_PICTURE: //菜单图片
                if(resultCode == RESULT_OK){
                    // Only the first URI is uploaded, matching the limit of one passed by the
                    // click handler.
                    List<Uri> selectedList = Matisse.obtainResult(data);
                    is_license_image = false;
                    UploadImage.uploadOne(this,selectedList.get(0), new UploadImage.OneCallback() {
                        @Override
                        public void callback(String url) {
                            // runOnUiThread moves the field and view updates to the main thread,
                            // whichever thread delivers the upload callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    license_image = url;
                                    Glide.with(MenuSubmissionActivity.this).load(url).into(businessLicense);
                                    is_license_image = true;
                                }
                            });
                        }
                    });
                }
                break;


        }
    }
    /**
     * 获取权限返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Only the first result is checked because one permission was requested; a denial
            // shows a toast and leaves the picker closed.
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
