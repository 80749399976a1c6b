/*
 * Hosts a code-scanning capture fragment, hands a decoded result to other screens through the
 * default EventBus as a Codemodel, then closes. onCreateView installs the fragment with a custom
 * camera layout and the shared analyzeCallback. A failed decode only shows a toast and keeps the
 * screen open, and Placefail restarts the camera preview two seconds after it is called.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.moudel.evenbus.Codemodel;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：自定义扫描界面
 *
 */
public class ScanActivity extends BaseActivity {
    CaptureFragment captureFragment;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_scan;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.sr_my_camera);
        // analyzeCallback is a field initialized when the activity is constructed, so it is
        // already set when it is passed here.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Codemodel model = new Codemodel();
            model.setCode(result);
            EventBus.getDefault().post(model);
            ScanActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showToastShort(ScanActivity.this, "扫描失败");
        }
    };

    @Override
    public void init() {

    }

    public void Placefail() {
        // The handler uses the main looper so continuePreview runs on the UI thread, whatever
        // thread calls Placefail.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                //继续扫码
                captureFragment.continuePreview();
            }
        },2000);

    }
}
