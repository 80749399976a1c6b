/*
 * Screen where a merchant fills in a service listing and posts it as JSON. onCreate reads the
 * stored login flag and either sends the user to log in, sends them to apply for merchant entry,
 * or loads the auth token and the stored default region and builds the region picker. The picker
 * is a popup with three LoopView wheels that cascade: choosing a province loads its cities, and
 * the city load then loads districts, each step keeping the text and id fields in step with the
 * wheel. Submitting checks the five inputs, copies them with the current region ids into one
 * reused model and posts it, closing the screen when the response code is 0.
 */
package cn.net.torlemex.fram.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.home_button_1.PlatformEntryActivity;
import cn.net.torlemex.fram.activity.login.LoginActivity;
import cn.net.torlemex.fram.base.BbaseActivity;
import cn.net.torlemex.fram.moudel.PublishMessageModel;
import cn.net.torlemex.fram.moudel.location.City;
import cn.net.torlemex.fram.moudel.location.District;
import cn.net.torlemex.fram.moudel.location.Province;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.LocationUtil;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.StringUtils;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishMessageActivity extends BbaseActivity {

    @Bind(R.id.title)
    TextView title;

    private LoopView province;
    private LoopView city;
    private LoopView district;
    private PopupWindow mPopWindow;
    /**
     * Current region selection: the ids are what submitData sends, and the texts only build the
     * address label on confirm.
     */
    private String province_text;
    private String province_id;
    private String city_text;
    private String city_id;
    private String district_text;
    private String district_id;
    /**
     * Name lists shown by the wheels; each is index-aligned with the matching list_ field below,
     * which holds the Province, City or District objects from LocationUtil, so one index reads
     * both.
     */
    private List<String> List_province;
    private List<String> List_city;
    private List<String> List_district;
    private List<Object> list_province;
    private List<Object> list_city;
    private List<Object> list_district;
    private String authToken;

    /**
     * One model instance serves every submission, and each submit sets its fields again before
     * serializing.
     */
    private PublishMessageModel mPublishMessageModel=new PublishMessageModel();
    @Bind(R.id.publish_service_organization)
    EditText publishServiceOrganization;
    @Bind(R.id.publish_address)
    TextView publishAddress;
    @Bind(R.id.publish_kind)
    EditText publishKind;
    @Bind(R.id.publish_linkman)
    EditText publishLinkman;
    @Bind(R.id.publish_contact)
    EditText publishContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publist_message_layout);
        // bind runs right after setContentView so that title and the input fields are set before
        // they are used below.
        ButterKnife.bind(this);
        title.setText("信息发布");

        // The stored login flag picks the route: an empty string sends the user to log in, "1"
        // marks a non-merchant and sends them to the entry application, and any other value
        // continues as a merchant.
        if ("".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) {
            // 未登录
            startActivity(new Intent(this, LoginActivity.class));
            // finish closes this screen after starting the next one, and the popup is never built
            // on this path.
            finish();
        } else if ("1".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) {
            // 非商家用户
            ToastUtils.showToastShort(this, "您还不是商家用户，快去申请入驻吧！");
            startActivity(new Intent(this, PlatformEntryActivity.class));
            finish();
        } else {
            // 商家用户
            authToken = SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token");
            // The name lists are created before inintpop because the LocationUtil callbacks append
            // to them and clear them.
            List_province=new ArrayList<>();
            List_city=new ArrayList<>();
            List_district=new ArrayList<>();
            //初始化默认地区信息
            publishAddress.setText(SharedPreferenceUtil.getInstance().getUserSharedPre("area"));
            // The IDs start from the stored defaults, so submitting without opening the picker
            // sends the saved region; the wheels open on it.
            province_id=SharedPreferenceUtil.getInstance().getUserSharedPre("province");
            city_id=SharedPreferenceUtil.getInstance().getUserSharedPre("city");
            district_id=SharedPreferenceUtil.getInstance().getUserSharedPre("district");
            // inintpop comes after the stored ids are read, since its province callback uses
            // province_id to pick the starting wheel position.
            inintpop();
        }
    }

    //地址选择pop
    private void inintpop() {
        View view = LayoutInflater.from(this).inflate(R.layout.choose_area_pop_layout, null);
        // The popup spans the window width, has a fixed height of 500 pixels and takes focus.
        mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, 500, true);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every dismissal, outside touches included, restores the window alpha to 1.0, which
        // onViewClicked lowers to 0.7 while the popup shows.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        //取消
        view.findViewById(R.id.ui_bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                // Cancel only hides the popup and does not restore earlier ids, so wheel moves
                // made before cancel still reach submitData.
                mPopWindow.dismiss();
            }
        });
        //确定
        view.findViewById(R.id.ui_bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                // Labels are joined with no separator; for example, province "A", city "B" and
                // district "C" give "ABC". The ids were already updated by the wheel listeners, so
                // confirm changes only the visible label.
                publishAddress.setText(province_text + city_text + district_text);
                mPopWindow.dismiss();
            }
        });

        province = (LoopView) view.findViewById(R.id.province);
        city = (LoopView) view.findViewById(R.id.city);
        district = (LoopView) view.findViewById(R.id.district);
        //设置是否循环播放
        province.setNotLoop();
        //滚动监听
        province.setTextSize(12f);
        province.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The city wheel is emptied while getCity loads the new list. city_id still holds
                // the previous city, and getCity looks that value up in the new list to choose the
                // starting position.
                city.setItems(null);
                //设置原始数据
                province_text = List_province.get(index);
                province_id = ((Province) list_province.get(index)).getId();
                getCity(province_id);
            }
        });

        city.setNotLoop();    //设置是否循环播放
        city.setTextSize(12f);
        city.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //滚动监听
                district.setItems(null);
                // Same pattern one level down: district_id keeps its old value for the lookup in
                // getDistrict.
                city_text = List_city.get(index);
                city_id = ((City) list_city.get(index)).getId();
                getDistrict(city_id);
            }
        });

        district.setTextSize(12f);
        district.setNotLoop();    //设置是否循环播放
        district.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //滚动监听
                district_text = List_district.get(index);
                // A district choice ends the cascade and only updates the selection fields.
                district_id = ((District) list_district.get(index)).getId();

            }
        });
        // Provinces load once, when the popup is built; the callback fills the wheel, selects the
        // stored province and starts the city load, which in turn starts the district load.
        LocationUtil.getProvinceList(new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                list_province = dataList;
                for (int i = 0; i < dataList.size(); i++) {
                    List_province.add(((Province) dataList.get(i)).getName());
                }
                province.setItems(List_province);
                // The index that indexOf returns for the stored province_id is used directly for
                // the wheel and for both lists, so it has to fall within dataList.
                int at = LocationUtil.indexOf(dataList, province_id);
                province.setCurrentPosition(at);
                province_text = List_province.get(at);
                // Reading province_id back from the list ties the id to the entry actually shown
                // at that index.
                province_id = ((Province) list_province.get(at)).getId();
                getCity(((Province) list_province.get(at)).getId());
            }
        });

    }
    //获取城市列表
    private void getCity(String id) {
        LocationUtil.getCityList(id, new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                // The city name list is cleared first because this callback runs again on every
                // province change, while the province list is filled only once.
                list_city = dataList;
                List_city.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    List_city.add(((City) dataList.get(i)).getName());
                }
                city.setItems(List_city);
                // The city wheel position stays in line with city_text and city_id.
                int at = LocationUtil.indexOf(dataList, city_id);
                city.setCurrentPosition(at);
                city_text = List_city.get(at);
                city_id = ((City) list_city.get(at)).getId();
                getDistrict(((City) list_city.get(at)).getId());
            }
        });

    }
    //获取地区列表
    private void getDistrict(String id) {
        // Last link of the cascade; this load starts no further one.
        LocationUtil.getDistrictList(id, new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                list_district = dataList;
                List_district.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    List_district.add(((District) dataList.get(i)).getName());
                }
                // The position is set after the items: LoopView ignores it while they are null.
                int at = LocationUtil.indexOf(dataList, district_id);
                district_text = List_district.get(at);
                district_id = ((District) list_district.get(at)).getId();
                district.setItems(List_district);
                district.setCurrentPosition(at);
            }
        });
    }

    @OnClick({R.id.publish_address, R.id.publish_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish_address:
                // The address field toggles the popup: a tap while it shows closes it and resets
                // the alpha.
                if (mPopWindow.isShowing()) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                    mPopWindow.dismiss();
                } else {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    // The 0.7 dimming is undone by the dismiss listener and by both popup buttons.
                    params.alpha = 0.7f;
                    getWindow().setAttributes(params);
                    mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.publish_submit:
                // Nothing is posted unless all five fields pass.
                if (verification()) {
                    submitData();
                }
                break;
        }
    }
    //验证数据
    private boolean verification() {
        // Checks run in screen order and stop at the first empty field, so each tap shows at most
        // one toast; trimming makes whitespace-only input count as empty.
        if (StringUtils.isEmpty(publishServiceOrganization.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请输入服务机构");
            return false;
        }
        if (StringUtils.isEmpty(publishAddress.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请选择所属区域");
            return false;
        }
        if (StringUtils.isEmpty(publishKind.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请输入合作类型");
            return false;
        }
        if (StringUtils.isEmpty(publishLinkman.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请输入联系人");
            return false;
        }
        if (StringUtils.isEmpty(publishContact.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请输入联系电话");
            return false;
        }
        return true;
    }
    //提交数据信息
    private void submitData() {
        // Region ids come from the picker state or from the stored defaults loaded in onCreate.
        // The typed values are sent untrimmed, because validation trims only to test for
        // emptiness.
        mPublishMessageModel.setProvince(province_id);
        mPublishMessageModel.setCity(city_id);
        mPublishMessageModel.setDistrict(district_id);
        mPublishMessageModel.setAuth_token(authToken);
        mPublishMessageModel.setAgency_name(publishServiceOrganization.getText().toString());
        mPublishMessageModel.setLinkman(publishLinkman.getText().toString());
        mPublishMessageModel.setContact(publishContact.getText().toString());
        mPublishMessageModel.setCooper_type(publishKind.getText().toString());
        // introduce has no input on this screen and is always sent as an empty string.
        mPublishMessageModel.setIntroduce("");
        Gson gson = new Gson();
        String submit_json = gson.toJson(mPublishMessageModel);
        // The post runs asynchronously, and only onSuccess is overridden, so the screen reacts
        // only when a response body arrives.
        OkHttpUtils.post(Constants.BASE_URL + "api/apply/apply_service")
                .upJson(submit_json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d("Submit", "onSuccess: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A response code of 0 means success and closes the screen. Any other
                            // code shows the server's "info" message and leaves the form open for
                            // editing. A body that is not JSON, or one without "info", shows a
                            // failure toast.
                            if (jsonObject.getInt("code")==0){
                                Toast.makeText(PublishMessageActivity.this,"提交成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                Toast.makeText(PublishMessageActivity.this,jsonObject.getString("info"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(PublishMessageActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


}
