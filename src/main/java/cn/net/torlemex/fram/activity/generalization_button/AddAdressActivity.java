/*
 * Collects a new delivery address and posts it when save is tapped: a receiver name, a phone, a
 * province, city and district chosen on three linked wheels in a bottom popup, a detail line and a
 * default switch. Choosing a province reloads the cities and choosing a city reloads the
 * districts, each time taking the first entry as the current pick. The picked names and ids are
 * fields shared by the wheel listeners, the confirm button and add, which sends the ids. The
 * window is dimmed while the popup is open.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.moudel.AddAddressResultModel;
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

public class AddAdressActivity extends BaseActivity {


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
    @Bind(R.id.linear_area)
    LinearLayout linearArea;
    @Bind(R.id.adress)
    EditText adress;
    @Bind(R.id.sw)
    Switch sw;
    //省市区选择器数据
    private List<String> List_province;
    /**
     * Like List_province, the city and district name lists are created in onCreateView and must
     * exist before any loader callback adds to them.
     */
    private List<String> List_city;
    private List<String> List_district;
    /**
     * Province, City and District objects from LocationUtil, at the same indices as the name
     * lists; their ids are what add sends.
     */
    private List<Object> list_city;
    private List<Object> list_district;
    private List<Object> list_province;
    //外部的布局
    private PopupWindow mPopWindow;

    private LoopView province;
    private LoopView city;
    private LoopView district;
    //省市区文本
    private String province_text;
    /**
     * Names of the current picks; the confirm button joins them to fill the area field.
     */
    private String city_text;
    private String district_text;
    //省市区id
    private String province_id;
    /**
     * Ids of the current picks, read by add; an empty string marks a level with no entries.
     */
    private String city_id;
    private String district_id;
    /**
     * Sent as the is_default parameter: "1" while the switch is on, "0" otherwise, and "0" until
     * the switch first changes.
     */
    private String is_default = "0";


    @Override
    protected int getRootViewId() {
        return R.layout.activity_add_adress;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("添加地址");
        right.setVisibility(View.VISIBLE);
        right.setText("保存");

        List_province = new ArrayList<>();
        List_city = new ArrayList<>();
        List_district = new ArrayList<>();


    }

    @Override
    public void init() {
        // onViewClicked uses mPopWindow directly, so the popup is built here before the area row
        // can be tapped.
        inintpop();
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_default = isChecked ? "1" : "0";
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.linear_area, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_area:
                // A tap on the area row toggles the popup: closing restores full opacity, opening
                // dims the activity window to 70%.
                if (mPopWindow.isShowing()) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    mPopWindow.dismiss();
                } else {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.7f;
                    getWindow().setAttributes(params);
                    // The row view only supplies the window token; Gravity.BOTTOM with zero
                    // offsets puts the popup against the bottom edge.
                    mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.right:
                Log.d("Address", "开始验证");
                // verification shows a toast for the first empty field, so a failed check needs no
                // further message here.
                if (verification()) {
                    add();
                }
                break;
        }
    }

    /**
     * Posts the trimmed form with the stored auth token, sending province, city and district as
     * the picked ids rather than the area text. Code 0 shows the server's info and finishes; when
     * started from AdressListActivity, that screen then reloads in onRestart. Any other code shows
     * the info and keeps the form open.
     */
    private void add() {
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/address/add")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("receiver_name", name.getText().toString().trim())
                .params("province", province_id)
                .params("city", city_id)
                .params("district", district_id)
                .params("address", adress.getText().toString().trim())
                .params("mobile", phone.getText().toString().trim())
                .params("is_default", is_default)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Log.d("Address", "是否默认：" + is_default);
                        Log.d("Address", "新增地址返回信息：" + result);
                        Gson gson = new Gson();
                        AddAddressResultModel addressResultModel = gson.fromJson(result, AddAddressResultModel.class);
                        if (addressResultModel.getCode() == 0) {
                            ToastUtils.showToastShort(AddAdressActivity.this, addressResultModel.getInfo());
                            finish();
                        } else {
                            ToastUtils.showToastShort(AddAdressActivity.this, addressResultModel.getInfo());
                        }
                    }
                });
    }

    /**
     * Builds the area popup: a full-width panel 500 pixels tall with three wheels and cancel and
     * confirm buttons, then wires the cascade and starts the province load.
     */
    private void inintpop() {

        //创建出popupwindow的布局
        View view = LayoutInflater.from(this).inflate(R.layout.choose_area_pop_layout, null);
        //获取到popupwindown并绑定视图
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 500, true);
        mPopWindow.setFocusable(true);
        // A background drawable is set because PopupWindow on older platforms dismisses on outside
        // touch or back only when it has one.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Runs on every close, including outside touches and back, so the dimming is undone
        // however the popup closes.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        //点击取消和确定的view
        view.findViewById(R.id.ui_bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                mPopWindow.dismiss();
            }
        });
        // Confirm joins the three names with no separator, so province P, city C and district D
        // give "PCD". The result goes into the area field that verification checks; cancel leaves
        // that field as it was.
        view.findViewById(R.id.ui_bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                area.setText(province_text + city_text + district_text);
                mPopWindow.dismiss();
            }
        });
        //省市区选择器
        //省
        province = (LoopView) view.findViewById(R.id.province);
        city = (LoopView) view.findViewById(R.id.city);
        district = (LoopView) view.findViewById(R.id.district);
        // setNotLoop keeps each wheel from wrapping past its last item back to the first.
        province.setNotLoop();
        province.setTextSize(12);
        province.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Clearing the city wheel first keeps the old province's cities off screen until
                // the new list arrives.
                city.setItems(null);
                province_text = List_province.get(index);
                // One index reads both the name and the Province object, since both lists were
                // filled in one loop in the same order.
                province_id = ((Province) list_province.get(index)).getId();
                getCity(province_id);
            }
        });
        //市
        city.setNotLoop();
        city.setTextSize(12);
        city.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                district.setItems(null);
                city_text = List_city.get(index);
                city_id = ((City) list_city.get(index)).getId();
                getDistrict(city_id);
            }
        });
        //区县
        district.setTextSize(12);
        district.setNotLoop();
        district.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                district_text = List_district.get(index);
                district_id = ((District) list_district.get(index)).getId();
            }
        });

        //省市县
        LocationUtil.getProvinceList(new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                list_province = dataList;
                for (int i = 0; i < dataList.size(); i++) {
                    List_province.add(((Province) dataList.get(i)).getName());
                }
                province.setItems(List_province);
                province_text = List_province.get(0);
                province_id = ((Province) list_province.get(0)).getId();
                getCity(((Province) list_province.get(0)).getId());
            }
        });
    }

    //市
    private void getCity(String id) {
        // Replaces the city level for one province: objects swapped, names cleared and refilled in
        // order, wheel reset to its top item to match the default pick.
        LocationUtil.getCityList(id, new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                list_city = dataList;
                List_city.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    List_city.add(((City) dataList.get(i)).getName());
                }
                city.setItems(List_city);
                city.setCurrentPosition(0);
                // The first city becomes the default and loads its districts. A province without
                // cities leaves the city and the district empty.
                if (dataList.isEmpty()) {
                    city_text = city_id = district_text = district_id = "";
                    district.setItems(null);
                    return;
                }
                // For example, cities [X, Y] make X the pick, store X's id and request X's
                // districts.
                city_text = List_city.get(0);
                city_id = ((City) list_city.get(0)).getId();
                getDistrict(((City) list_city.get(0)).getId());
            }
        });
    }

    //县
    private void getDistrict(String id) {
        // Same refill as getCity for districts; this level ends the chain, so nothing further is
        // loaded.
        LocationUtil.getDistrictList(id, new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                list_district = dataList;
                List_district.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    List_district.add(((District) dataList.get(i)).getName());
                }
                // The first district becomes the default. The position is set after the items:
                // LoopView ignores it while they are null.
                district_text = dataList.isEmpty() ? "" : List_district.get(0);
                district_id = dataList.isEmpty() ? "" : ((District) list_district.get(0)).getId();
                district.setItems(List_district);
                district.setCurrentPosition(0);
            }
        });
    }

    /**
     * Checks name, phone, area and detail address in that order and stops at the first one that is
     * empty after trimming, showing its prompt and returning false. Only emptiness is checked, not
     * format, and the area check reads the text set by the popup's confirm button.
     */
    private boolean verification() {
        if (StringUtils.isEmpty(name.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "输入收货人姓名");
            return false;
        }
        if (StringUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "输入收货人手机号码");
            return false;
        }
        if (StringUtils.isEmpty(area.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请选择所在区域");
            return false;
        }
        if (StringUtils.isEmpty(adress.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请输入详细地址");
            return false;
        }
        Log.d("Address", "验证通过");
        return true;

    }

}
