/*
 * Shows a brand-join application form and posts it to the server. The farm name, the area label
 * and the stored province, city and district ids are prefilled from the user's shared preferences.
 * The region is picked from three cascading wheels in a bottom popup: loading or selecting a
 * province reloads cities, and selecting a city reloads districts. Each load or selection rewrites
 * the id and text fields that submit later sends. onViewClicked routes every tap, and config
 * validates the form before posting; a server code of 0 closes the screen.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseModel;
import cn.net.torlemex.fram.base.UbaseActivity;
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

//品牌加盟申请
public class BrandJoinActivity extends UbaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.farm_name)
    EditText farmName;
    @Bind(R.id.area)
    TextView area;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.radiogroup_1)
    RadioGroup radiogroup1;
    @Bind(R.id.radiogroup_2)
    RadioGroup radiogroup2;
    @Bind(R.id.img_1)
    ImageView img1;
    @Bind(R.id.img_2)
    ImageView img2;
    @Bind(R.id.village_name)
    EditText villageName;
    /**
     * Built once in inintpop and shown or dismissed from the area row; its content view holds the
     * three wheels and the cancel and confirm buttons.
     */
    private PopupWindow mPopWindow;
    private LoopView province;
    private LoopView city;
    private LoopView district;
    /**
     * Display names shown in each wheel. Each must stay index-aligned with the matching lowercase
     * list of model objects, because a wheel index reads both lists.
     */
    private List<String> List_province;
    private List<String> List_city;
    private List<String> List_district;
    /**
     * Province, City and District objects as returned by LocationUtil; only getId() and getName()
     * are read from them.
     */
    private List<Object> list_province;
    private List<Object> list_city;
    private List<Object> list_district;
    /**
     * Region ids sent by submit. They start as the stored preference values and are replaced by
     * every wheel load or selection.
     */
    private String province_id;
    private String city_id;
    private String district_id;
    /**
     * Stays null until a coupon radio button is tapped, then holds "1" or "0".
     */
    private String is_coupons;
    /**
     * Name parts that the confirm button joins into the area label, e.g. a province "A", city "B"
     * and district "C" give "ABC".
     */
    private String province_text;
    private String city_text;
    private String district_text;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_brand_join;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("品牌加盟");
        // The name lists must exist before the location callbacks add to them.
        List_province = new ArrayList<>();
        List_city = new ArrayList<>();
        List_district = new ArrayList<>();
        // The stored name is used as both hint and text, so clearing the field still shows it
        // greyed out.
        farmName.setHint(SharedPreferenceUtil.getInstance().getUserSharedPre("name"));
        farmName.setText(SharedPreferenceUtil.getInstance().getUserSharedPre("name"));
        area.setText(SharedPreferenceUtil.getInstance().getUserSharedPre("area"));
        // These stored ids are what submit sends if the location lists never load; otherwise the
        // wheels open on them and overwrite them.
        province_id = SharedPreferenceUtil.getInstance().getUserSharedPre("province");
        city_id = SharedPreferenceUtil.getInstance().getUserSharedPre("city");
        district_id = SharedPreferenceUtil.getInstance().getUserSharedPre("district");
    }

    @Override
    public void init() {
        inintpop();
    }

    /**
     * Inflates the region popup, wires its buttons and wheels, and starts the province load that
     * drives the rest of the cascade.
     */
    private void inintpop() {
        View view = LayoutInflater.from(BrandJoinActivity.this).inflate(R.layout.choose_area_pop_layout, null);
        // The height of 500 is in pixels, and the true flag makes the popup focusable so it
        // receives Back and outside touches.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 500, true);
        mPopWindow.setFocusable(true);

        //如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        mPopWindow.setOutsideTouchable(true); //设置点击外部区域导致弹窗消失
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());

// 弹窗消失时恢复窗口透明度
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming applied when the popup opened; dismissal by an outside
                // tap or Back only passes through here.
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
                // Until a province list has loaded, the three text fields are null and the area
                // reads "nullnullnull"; after loading they hold the selected entry of each level,
                // or "" for a level with none.
                area.setText(province_text + city_text + district_text);
                // The ids were already written as the wheels moved, so cancel keeps them for
                // submit while leaving the area label unchanged.
                mPopWindow.dismiss();
            }
        });
        province = (LoopView) view.findViewById(R.id.province);
        city = (LoopView) view.findViewById(R.id.city);
        district = (LoopView) view.findViewById(R.id.district);
        //设置不滚动循环
        province.setNotLoop();
        //设置文字大小
        province.setTextSize(12);
        province.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The city wheel is emptied first, and the getCity callback refills it for the
                // newly chosen province.
                city.setItems(null);
                province_text = List_province.get(index);
                // The same index works for both lists because the callbacks fill them in the same
                // order.
                province_id = ((Province) list_province.get(index)).getId();
                // getCity selects a city and then loads its districts, so one province change
                // updates all three levels.
                getCity(province_id);
            }
        });

        city.setNotLoop();
        city.setTextSize(12);
        city.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Same step one level down: the district wheel is emptied before getDistrict
                // refills it.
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
                // District is the last level, so its selection only updates the text and the id.
                district_text = List_district.get(index);
                district_id = ((District) list_district.get(index)).getId();
            }
        });
        // Province loading starts a cascade: each level selects its stored entry (or the first) and
        // loads the next level, so the wheel defaults and the stored ids end up matching. An empty
        // province list throws on get(0).
        LocationUtil.getProvinceList(new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                // Unlike the city and district lists, the province name list is not cleared before
                // it is filled.
                list_province = dataList;
                for (int i = 0; i < dataList.size(); i++) {
                    List_province.add(((Province) dataList.get(i)).getName());
                }
                province.setItems(List_province);
                // Each level opens on the entry of the id read from shared preferences in
                // onCreateView (or the first), so the submitted ids follow the wheel.
                int at = LocationUtil.indexOf(dataList, province_id);
                province.setCurrentPosition(at);
                province_text = List_province.get(at);
                province_id = ((Province) list_province.get(at)).getId();
                getCity(((Province) list_province.get(at)).getId());
            }
        });
    }

    /**
     * Loads the cities of one province into the city wheel, selects the stored or first one and
     * loads its districts. An empty result ends the cascade with blank city and district values.
     */
    private void getCity(String id) {
        LocationUtil.getCityList(id, new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                list_city = dataList;
                // Cleared on each call because every province change replaces the whole city list.
                List_city.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    List_city.add(((City) dataList.get(i)).getName());
                }
                city.setItems(List_city);
                // The position is looked up before the empty check, so an empty list still reaches
                // setCurrentPosition.
                int at = LocationUtil.indexOf(dataList, city_id);
                city.setCurrentPosition(at);
                // A province without cities leaves the city and the district empty.
                if (dataList.isEmpty()) {
                    // The chained assignment blanks all four fields, so submit sends empty city
                    // and district values.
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
     * Loads the districts of one city, sets the district text and id from the stored or first
     * entry, and fills the district wheel.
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
                // The position is set after the items: LoopView ignores it while they are null.
                int at = LocationUtil.indexOf(dataList, district_id);
                // The isEmpty guards keep get(at) from running on an empty list, which leaves both
                // values blank.
                district_text = dataList.isEmpty() ? "" : List_district.get(at);
                district_id = dataList.isEmpty() ? "" : ((District) list_district.get(at)).getId();
                district.setItems(List_district);
                district.setCurrentPosition(at);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The same eight ids are wired in the view binder, which delivers each debounced click here.
     */
    @OnClick({R.id.linear_area, R.id.linear_receipt_coupons, R.id.linear_receipt_Licensing, R.id.config, R.id.radiobutton_1_y, R.id.radiobutton_1_n, R.id.radiobutton_2_y, R.id.radiobutton_2_n})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_area:
                // The area row toggles the popup: while it is open a tap closes it, otherwise the
                // window dims to 0.7 and the popup opens at the bottom.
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
            case R.id.linear_receipt_coupons:
                // These two rows expand or collapse their radio groups on each tap.
                if (radiogroup1.getVisibility() == View.VISIBLE) {
                    radiogroup1.setVisibility(View.GONE);
                } else {
                    radiogroup1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.linear_receipt_Licensing:
                if (radiogroup2.getVisibility() == View.VISIBLE) {
                    radiogroup2.setVisibility(View.GONE);
                } else {
                    radiogroup2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.config:
                // Validation runs first, so a request is only sent when every required field is
                // filled.
                if (verification()) {
                    submit();
                }
                break;
            case R.id.radiobutton_1_y:
                // The string "1" or "0" is sent unchanged as the is_coupons parameter.
                is_coupons = "1";
                break;
            case R.id.radiobutton_1_n:
                is_coupons = "0";
                break;
            case R.id.radiobutton_2_y:
                break;
            case R.id.radiobutton_2_n:
                break;
        }
    }


    /**
     * Posts the form fields with the user's auth token; the server's info message is always shown,
     * and only code 0 finishes the activity.
     */
    private void submit() {
        // getInstance() is called before the static post(), presumably so the shared client exists
        // first.
        // The ids come from the wheel selection, which opens on the values
        // saved in shared preferences.
        OkHttpUtils.post(Constants.BASE_URL + "api/business/brand_apply")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("province", province_id)
                .params("city", city_id)
                .params("district", district_id)
                .params("name", farmName.getText().toString().trim())
                .params("village", villageName.getText().toString().trim())
                .params("is_coupons", is_coupons)
                .params("contact", phone.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed into BaseModel, whose getCode() and getInfo() decide
                        // the outcome.
                        Gson gson = new Gson();
                        BaseModel mBasemodel = gson.fromJson(s, BaseModel.class);
                        ToastUtils.showToastShort(BrandJoinActivity.this, mBasemodel.getInfo());
                        if (mBasemodel.getCode() == 0) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first missing value, showing only its message.
     * For example, with both farm name and phone empty the user sees only the farm-name prompt.
     */
    private boolean verification() {
        if (StringUtils.isEmpty(farmName.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "请输入农庄名称");
            return false;
        }
        // The area label is filled from preferences or by the popup's confirm button, so this
        // checks the label and not the stored ids.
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

        // is_coupons is assigned only by the two coupon radio buttons in onViewClicked.
        if (StringUtils.isEmpty(is_coupons)) {
            ToastUtils.showToastShort(this, "请选择是否接受农汇优惠券");
            return false;
        }
        return true;
    }
}
