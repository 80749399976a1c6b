/*
 * Logs a user in by phone number and SMS code, with a wx_login path handed to
 * WxShareAndLoginUtils. Clicks arrive in onViewClicked, which validates the inputs before each
 * network call: the time button requests a code, and the config button posts phone and code to the
 * quick login endpoint. On a zero response code the returned auth_token is saved to shared
 * preferences and added as a common parameter for later OkHttpUtils requests, then HomeActivity is
 * launched and this screen finishes. Only success callbacks are handled, and a non-zero code shows
 * the server's info text.
 */
package cn.net.torlemex.fram.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.HomeActivity;
import cn.net.torlemex.fram.activity.WebActivity;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.moudel.CodeModel;
import cn.net.torlemex.fram.moudel.LoginModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.CountDownTimerUtils;
import cn.net.torlemex.fram.utils.MatchUtil;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.StringUtils;
import cn.net.torlemex.fram.utils.ToastUtils;
import cn.net.torlemex.fram.utils.WxShareAndLoginUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {


    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.time_bt)
    TextView timeBt;
    @Bind(R.id.code)
    EditText code;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_login;
    }


    @Override
    public void onCreateView(Bundle savedInstanceState) {


    }

    @Override
    public void init() {


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//注入控件-需要放在setContentView方法后面。
    }


    /**
     * Dispatches by view id; only these four ids have listeners set by the view binder, so no
     * other view reaches this switch.
     */
    @OnClick({R.id.time_bt, R.id.wx_login, R.id.config, R.id.agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_bt:

                // Only the phone format is checked before asking for a code, since no code can
                // have been entered yet.
                if (VerificationData()) {
                    getcode();
                }

                break;
            case R.id.wx_login:
                WxShareAndLoginUtils.WxLogin(this);
                break;
            case R.id.config:
                if (verification()) {
                    login();
                }
                break;
            case R.id.agreement:
                launch(WebActivity.class);
                break;


        }
    }

    private void login() {


        // Posts to BASE_URL, while getcode posts to BASE_URL_API, so the two endpoints are built
        // from different constants.
        OkHttpUtils.post(Constants.BASE_URL + "api/passport/quick_login")
                .tag(this)
                .params("mobile", phone.getText().toString().trim())
                .params("smscode", code.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        LoginModel mLoginModel = gson.fromJson(s, LoginModel.class);
                        // Gson yields null for an empty body, and in that case the screen stays as
                        // it is with no message.
                        if (mLoginModel != null) {
                            if (mLoginModel.getCode() == 0) {


                                SharedPreferenceUtil.getInstance().saveAllData("auth_token",mLoginModel.getData().getAuth_token());
                                HttpParams params = new HttpParams();
                                params.put("auth_token", mLoginModel.getData().getAuth_token());
                                // Registering the token as a common parameter makes OkHttpUtils
                                // attach it to every later request it sends.
                                OkHttpUtils.getInstance().addCommonParams(params);

                                launch(HomeActivity.class);
                                // finish removes the login screen so that Back from HomeActivity
                                // does not return to it.
                                finish();

                            } else {

                                ToastUtils.showToastShort(LoginActivity.this, mLoginModel.getInfo());

                            }

                        }

                    }
                });


    }

    /**
     * Checks the phone first and stops at the first failure, so only one toast shows; the code is
     * only tested for being non-empty.
     */
    private boolean verification() {
        if (MatchUtil.isPhone(phone.getText().toString().trim()) == false) {
            ToastUtils.showToastShort(this, "手机号码不对");
            return false;
        } else if (StringUtils.isEmpty(code.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请输入验证码");
            return false;
        }

        return true;

    }

    private void getcode() {


        OkHttpUtils.post(Constants.BASE_URL_API + "api/sms/getSmsCode")
                .tag(this)
                .params("mobile", phone.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        CodeModel mCodeModel = gson.fromJson(s, CodeModel.class);
                        if (mCodeModel != null) {
                            if (mCodeModel.getCode() == 0) {

                                // The countdown on timeBt starts only after the server accepts the
                                // request, running 60000 ms in 1000 ms steps.
                                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(timeBt, 60000, 1000);
                                mCountDownTimerUtils.start();

                                ToastUtils.showToastShort(LoginActivity.this, mCodeModel.getInfo());

                            } else {

                                ToastUtils.showToastShort(LoginActivity.this, mCodeModel.getInfo());

                            }

                        }

                    }
                });


    }

    /**
     * Phone-only check used before requesting a code; verification repeats this test and then adds
     * the code check.
     */
    public boolean VerificationData() {
        if (MatchUtil.isPhone(phone.getText().toString().trim()) == false) {
            ToastUtils.showToastShort(this, "手机号码不对");
            return false;
        }
        return true;
    }


}
