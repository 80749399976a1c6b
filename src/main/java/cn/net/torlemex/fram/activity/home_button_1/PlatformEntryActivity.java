/*
 * Shows a form for applying to join the platform, with fields for farm name, area, village, phone,
 * business hours and introduction. The area is picked from a bottom popup holding three LoopView
 * wheels. Loading provinces fills the first wheel, and each province or city pick, or each load's
 * first entry, fetches the next level through LocationUtil. This chain keeps the selected names
 * and ids in fields. The popup's confirm button writes the names to the area field, and the submit
 * button checks the form and posts it with the ids, closing the screen when the reply code is 0.
 */
package cn.net.torlemex.fram.activity.home_button_1;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.base.BaseModel;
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

public class PlatformEntryActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.farm_name)
    EditText farmName;
    @Bind(R.id.area)
    TextView area;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.time)
    EditText time;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.village_name)
    EditText villageName;
    private PopupWindow mPopWindow;
    private LoopView province;
    private LoopView city;
    private LoopView district;
    /**
     * Holds Province objects from LocationUtil at the same indexes as the names in List_province,
     * so one wheel index reads both.
     */
    private List<Object> list_province;

    /**
     * Holds the names shown in the wheels; each lower-case list_ field holds the matching model
     * objects at the same index.
     */
    private List<String> List_province;
    private List<String> List_city;
    private List<String> List_district;
    /**
     * Together with the id fields, these hold the current selection; they are set on each load
     * (index 0) and on each wheel pick, and read by confirm and apply.
     */
    private String province_text;
    private String city_text;
    private String district_text;
    private List<Object> list_city;
    private String province_id;
    private String city_id;
    private String district_id;
    private List<Object> list_district;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_platform_entry;
    }

    @Override
    public void onCreateView(Bundle bundle) {
        title.setText("平台入驻");

        // These name lists are created once and reused: the city and district lists are cleared
        // and refilled on each load, while the province list is only appended to.
        List_province = new ArrayList<>();
        List_city = new ArrayList<>();
        List_district = new ArrayList<>();
    }

    @Override
    public void init() {
        inintpop();
    }

    //初始化弹窗
    private void inintpop() {
        // The view is inflated with no parent; the popup spans the full width and is 500 pixels
        // high.
        View view = LayoutInflater.from(this).inflate(R.layout.choose_area_pop_layout, null);
        // 创建一个popupwindow
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 500, true);
        // 使其聚集
        mPopWindow.setFocusable(true);
        // 设置允许在外点击消失
        mPopWindow.setOutsideTouchable(true);
        // 设置背景
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores full opacity on every way the popup closes, including touches outside it, which
        // the button handlers do not cover.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        view.findViewById(R.id.ui_bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                mPopWindow.dismiss();
            }
        });
        view.findViewById(R.id.ui_bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                // The three names are joined with no separator, e.g. "A" + "B" + "C" gives "ABC".
                area.setText(province_text + city_text + district_text);
                mPopWindow.dismiss();
            }
        });
        province = (LoopView) view.findViewById(R.id.province);
        city = (LoopView) view.findViewById(R.id.city);
        district = (LoopView) view.findViewById(R.id.district);
        province.setNotLoop();
        province.setTextSize(12);
        province.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Clears the city wheel so the previous province's cities do not stay shown until
                // getCity's callback refills it.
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
                // Same reason as for the province wheel: the old districts are cleared before the
                // new city's list arrives.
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
                district_text = List_district.get(index);
                district_id = ((District) list_district.get(index)).getId();
            }
        });
        // The first province becomes the default selection and its cities are loaded, so the chain
        // fills all three levels without any user pick; get(0) needs a non-empty list.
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

    /**
     * Replaces the city objects and names with the new list, resets the wheel, records the first
     * city as the selection, then chains getDistrict. A province pick therefore ends with a full
     * province, city and district selection.
     */
    private void getCity(String id) {
        LocationUtil.getCityList(id, new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                list_city = dataList;
                List_city.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    List_city.add(((City) dataList.get(i)).getName());
                }
                city.setItems(List_city);
                // Resets the wheel to 0 so it shows the city that city_text and city_id are set to
                // next, not the previous index.
                city.setCurrentPosition(0);
                city_text = List_city.get(0);
                city_id = ((City) list_city.get(0)).getId();
                getDistrict(((City) list_city.get(0)).getId());
            }
        });
    }

    /**
     * Last link of the chain: it records the first district as the selection before showing the
     * list, and get(0) needs at least one district.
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
                district_text = List_district.get(0);
                district_id = ((District) list_district.get(0)).getId();
                // The position is set after the items: LoopView ignores it while they are null.
                district.setItems(List_district);
                district.setCurrentPosition(0);
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and click handlers through the ViewBinder above.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.config, R.id.linear_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_area:
                // The area row toggles the popup, dimming the window to 0.7 alpha while it is
                // shown and restoring 1 when it is closed.
                if (mPopWindow.isShowing()) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    mPopWindow.dismiss();
                } else {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.7f;
                    getWindow().setAttributes(params);
                    mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.config:
                // The form is posted only when every checked field is filled.
                if (verification()){
                    apply();
                }

                break;
        }
    }

    /**
     * Sends the trimmed text of each field; the introduction may be empty because verification
     * does not check it.
     */
    private void apply() {
        // The ids come from the wheels' last selections, and "type" is always "2" here.
        OkHttpUtils.getInstance().post(Constants.BASE_URL + "api/project/apply")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("name", farmName.getText().toString().trim())
                .params("province", province_id)
                .params("city", city_id)
                .params("district", district_id)
                .params("type", "2")
                .params("village", villageName.getText().toString().trim())
                .params("contact", phone.getText().toString().trim())
                .params("farm_introduce", content.getText().toString().trim())
                .params("business_time", time.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The reply body is parsed into BaseModel and its info is always toasted;
                        // only code 0 closes the screen, so any other code leaves the form open
                        // for correction.
                        Gson gson = new Gson();
                        BaseModel mBasemodel = gson.fromJson(body, BaseModel.class);
                        ToastUtils.showToastShort(PlatformEntryActivity.this,mBasemodel.getInfo());
                        if (mBasemodel.getCode()==0){
                            PlatformEntryActivity.this.finish();
                        }
                    }
                });
    }


    /**
     * Checks the fields in a fixed order and stops at the first empty one, so at most one toast
     * appears per tap.
     */
    private boolean verification() {
        if (StringUtils.isEmpty(farmName.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请输入农庄名称");
            return false;
        }
        // The area text is only set by the popup's confirm button, so this check passes only after
        // the user has confirmed an area at least once.
        if (StringUtils.isEmpty(area.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请选择所属区域");
            return false;
        }
        if (StringUtils.isEmpty(villageName.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请输入村庄名称");
            return false;
        }
        if (StringUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请输入联系电话");
            return false;
        }
        if (StringUtils.isEmpty(time.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请输入营业时间");
            return false;
        }


        return true;
    }
}
