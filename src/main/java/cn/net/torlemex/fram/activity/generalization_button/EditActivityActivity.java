/*
 * Edits an existing delivery address. The address passed in the intent fills the form, and a popup
 * with three cascading wheels picks province, city and district. The confirm button validates the
 * form and posts it to the address edit endpoint. onCreateView fills the fields and the starting
 * region ids, init builds the popup and starts region loading, and each wheel selection reloads
 * the next level through getCity and getDistrict. The chosen ids live in shared fields that the
 * wheel listeners, the loading callbacks and edit() all read and write; a successful save posts an
 * AdressEvenbus and closes the screen.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.moudel.AddAdressModel;
import cn.net.torlemex.fram.moudel.AdressListModel;
import cn.net.torlemex.fram.moudel.evenbus.AdressEvenbus;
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

import org.greenrobot.eventbus.EventBus;

public class EditActivityActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.area)
    TextView area;
    @Bind(R.id.adress)
    EditText adress;
    @Bind(R.id.sw)
    Switch sw;
    private LoopView city;
    private PopupWindow mPopWindow;
    private LoopView province;
    private LoopView district;
    /**
     * List_* fields hold the names shown on the wheels and list_* fields the matching Province,
     * City and District objects. Index i of one names entry i of the other, which the listeners
     * rely on to turn a wheel index into an id.
     */
    private List<String> List_province;
    private List<String> List_city;
    private List<String> List_district;
    private List<Object> list_province;
    private List<Object> list_city;
    private List<Object> list_district;
    /**
     * Sent as the string "1" or "0" and kept in step with the switch.
     */
    private String is_default;
    /**
     * The ids are what edit() sends; the *_text values only build the label shown in area.
     */
    private String province_id;
    private String city_id;
    private String district_id;
    private String province_text;
    private String city_text;
    private String district_text;

    /**
     * The address being edited. edit() reads its id, so saving needs the activity to have been
     * started with the "adress" extra.
     */
    private AdressListModel.DataBean mDataBean;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_edit_activity;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {

        mDataBean = (AdressListModel.DataBean) getIntent().getSerializableExtra("adress");
        if (mDataBean != null) {
            // Each value is set as both text and hint, so clearing a field still shows the old
            // value greyed out.
            name.setHint(mDataBean.getReceiver_name());
            name.setText(mDataBean.getReceiver_name());
            phone.setText(mDataBean.getMobile());
            phone.setHint(mDataBean.getMobile());
            area.setText(mDataBean.getArea());
            adress.setText(mDataBean.getAddress());
            adress.setHint(mDataBean.getAddress());
            // Ids start from the stored address, so saving without touching the picker keeps the
            // original region; the wheels in init() open on it.
            province_id = mDataBean.getProvince();
            city_id = mDataBean.getCity();
            district_id = mDataBean.getDistrict();
            // Any is_default other than 1 counts as not default.
            if (mDataBean.getIs_default() == 1) {
                sw.setChecked(true);
                is_default = "1";
            } else {
                sw.setChecked(false);
                is_default = "0";
            }
        }
        title.setText("修改地址");
        right.setVisibility(View.VISIBLE);
        right.setText("确定");
    }

    @Override
    public void init() {
        // The name lists are created here and refilled by the loading callbacks, so they must
        // exist before inintpop starts loading.
        List_province = new ArrayList<>();
        List_city = new ArrayList<>();
        List_district = new ArrayList<>();
        inintpop();
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    is_default = "1";
                } else {
                    is_default = "0";
                }
            }
        });
    }

    /**
     * Builds the region popup once; onViewClicked then shows and hides the same instance.
     */
    private void inintpop() {
        View view = LayoutInflater.from(this).inflate(R.layout.choose_area_pop_layout, null);
        // The popup is full width, 500 pixels tall and focusable. The empty BitmapDrawable
        // background lets outside touches close it on older Android versions.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 500, true);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dismissing by any route, including an outside touch, undoes the 0.7 dimming applied when
        // the popup opens.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        view.findViewById(R.id.ui_bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                mPopWindow.dismiss();
            }
        });
        view.findViewById(R.id.ui_bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                // Names are joined without separators, so "A" + "B" + "C" shows "ABC". For a
                // province with no cities only its own name shows, because getCity blanks the
                // other two.
                area.setText(province_text + city_text + district_text);
                mPopWindow.dismiss();
            }
        });
        province = (LoopView) view.findViewById(R.id.province);
        city = (LoopView) view.findViewById(R.id.city);
        district = (LoopView) view.findViewById(R.id.district);
        province.setNotLoop();
        province.setTextSize(12);
        // Choosing a province clears the city wheel, records the province, and reloads cities.
        // city_id still holds the previous city, and getCity searches the new list for it.
        province.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                city.setItems(null);
                province_text = List_province.get(index);
                province_id = ((Province) list_province.get(index)).getId();
                getCity(province_id);
            }
        });
        city.setNotLoop();
        city.setTextSize(12);
        city.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Clears the district wheel, records the city, then reloads districts, looking up
                // the previous district_id in the new list.
                district.setItems(null);
                city_text = List_city.get(index);
                city_id = ((City) list_city.get(index)).getId();
                getDistrict(city_id);
            }
        });
        district.setTextSize(12);
        district.setNotLoop();
        district.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Last level of the cascade: only the district text and id change, and nothing
                // reloads.
                district_text = List_district.get(index);
                district_id = ((District) list_district.get(index)).getId();
            }
        });
        // Loading cascades: provinces, then the first province's cities, then that city's
        // districts, so all three wheels start on the address's entries (or the first). An empty
        // province list makes get(0) throw.
        LocationUtil.getProvinceList(new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                list_province = dataList;
                // Names are appended without clearing, so the province list is meant to load once
                // per screen.
                for (int i = 0; i < dataList.size(); i++) {
                    List_province.add(((Province) dataList.get(i)).getName());
                }
                province.setItems(List_province);
                // Finds the stored province, so the wheel, province_text and province_id agree
                // before that province's cities load.
                int at = LocationUtil.indexOf(dataList, province_id);
                province.setCurrentPosition(at);
                province_text = List_province.get(at);
                province_id = ((Province) list_province.get(at)).getId();
                getCity(((Province) list_province.get(at)).getId());
            }
        });
    }

    /**
     * Loads one province's cities into the city wheel and continues the cascade into getDistrict
     * for the city it selects.
     */
    private void getCity(String id) {
        LocationUtil.getCityList(id, new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                list_city = dataList;
                // Cleared first because this runs again on every province change.
                List_city.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    List_city.add(((City) dataList.get(i)).getName());
                }
                city.setItems(List_city);
                // The wheel position lines up with city_text and city_id chosen below.
                int at = LocationUtil.indexOf(dataList, city_id);
                city.setCurrentPosition(at);
                // A province without cities leaves the city and the district empty.
                if (dataList.isEmpty()) {
                    city_text = city_id = district_text = district_id = "";
                    district.setItems(null);
                    return;
                }
                city_text = List_city.get(at);
                city_id = ((City) list_city.get(at)).getId();
                getDistrict(((City) list_city.get(at)).getId());
            }
        });
    }

    /**
     * Loads one city's districts. Unlike getCity, it handles an empty list inline, setting the
     * district text and id to empty strings instead of returning early.
     */
    private void getDistrict(String id) {
        LocationUtil.getDistrictList(id, new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                list_district = dataList;
                List_district.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    List_district.add(((District) dataList.get(i)).getName());
                }
                int at = LocationUtil.indexOf(dataList, district_id);
                district_text = dataList.isEmpty() ? "" : List_district.get(at);
                district_id = dataList.isEmpty() ? "" : ((District) list_district.get(at)).getId();
                // The position is set after the items: LoopView ignores it while they are null.
                district.setItems(List_district);
                district.setCurrentPosition(at);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler through
        // EditActivityActivity$$ViewBinder.
        ButterKnife.bind(this);
    }


    /**
     * Both ids arrive here from the ViewBinder's debounced listeners: the right button saves, and
     * the area row toggles the region popup.
     */
    @OnClick({R.id.right, R.id.linear_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right:
                if (verification()) {
                    edit();
                }
                break;
            case R.id.linear_area:
                // The window is dimmed to 0.7 alpha while the popup is up and restored to full
                // alpha when it closes, matching the popup's own dismiss listener.
                if (mPopWindow.isShowing()) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                    mPopWindow.dismiss();
                } else {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.7f;
                    getWindow().setAttributes(params);
                    mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    /**
     * Sends the whole form as POST parameters, including unchanged fields. The region is sent by
     * its ids, not by the area label.
     */
    private void edit() {
        OkHttpUtils
                .post(Constants.BASE_URL + "api/v2/address/edit")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("id", mDataBean.getId())
                .params("receiver_name", name.getText().toString().trim())
                .params("province", province_id)
                .params("city", city_id)
                .params("district", district_id)
                .params("address", adress.getText().toString().trim())
                .params("mobile", phone.getText().toString().trim())
                .params("is_default", is_default)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        AddAdressModel mAddAdressModel = gson.fromJson(s, AddAdressModel.class);
                        // A null parse result does nothing. Code 0 means success; any other code
                        // shows the server's info message.
                        if (mAddAdressModel != null) {
                            if (mAddAdressModel.getCode() == 0) {
                                AdressEvenbus mAdressEvenbus = new AdressEvenbus();
                                mAdressEvenbus.setType("1");
                                EventBus.getDefault().post(mAdressEvenbus);
                                finish();
                            } else {
                                ToastUtils.showToastShort(EditActivityActivity.this, mAddAdressModel.getInfo());
                            }
                        }
                    }
                });
    }

    /**
     * Checks the fields in form order after trimming and stops at the first empty one, showing its
     * prompt. The area is checked by its visible label, not by the ids, so a blank name plus a
     * blank phone shows only the name prompt.
     */
    private boolean verification() {
        boolean flag = false;
        if (StringUtils.isEmpty(name.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "输入收货人姓名");
        } else if (StringUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "输入收货人手机号码");
        } else if (StringUtils.isEmpty(area.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请选择所在区域");
        } else if (StringUtils.isEmpty(adress.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请输入详细地址");
        } else {
            flag = true;
        }
        return flag;
    }
}
