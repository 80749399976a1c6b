/*
 * Shows a form for applying to join a food village, prefilled from stored user preferences, and
 * lets the user pick province, city and district from three cascading wheels in a bottom popup.
 * init builds the popup and loads provinces; each province callback or selection loads cities
 * through getCity, which in turn loads districts through getDistrict, and each level writes its
 * chosen name and id into shared fields. The confirm button copies the three names into the area
 * field, and the config click validates six inputs before joinVilage posts the ids and trimmed
 * texts to the server.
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
import android.widget.PopupWindow;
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

/**
 * 加入美食村  界面
 */
public class JoinFoodVillageActivity extends UbaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.farm_name)
    EditText farmName;
    @Bind(R.id.area)
    TextView area;
    @Bind(R.id.village)
    EditText village;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.content)
    EditText content;
    /**
     * Created once in inintpop and reused; onViewClicked toggles it and dims the window while it
     * shows.
     */
    private PopupWindow mPopWindow;
    /**
     * Each level keeps two parallel lists: the lowercase one holds the Province, City or District
     * objects from LocationUtil and the capitalised one their names, so a wheel index picks both
     * the shown name and the id.
     */
    private List<Object> list_province;
    private List<String> List_province;
    private List<Object> list_city;
    private List<String> List_city;
    private List<Object> list_district;
    private List<String> List_district;
    private LoopView district;
    private LoopView city;
    private LoopView province;

    /**
     * Names of the current selection, joined into area on confirm; they stay null until a load
     * callback or a wheel selection sets them.
     */
    private String province_text;
    private String city_text;
    private String district_text;

    /**
     * Ids sent with the application; seeded from preferences in onCreateView so that the first
     * loads position each wheel on the stored place.
     */
    private String province_id;
    private String city_id;
    private String district_id;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_join_food_village;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("加入美食村");
        // The name lists are created once here and filled by the load callbacks, whose results the
        // wheels then display.
        List_province = new ArrayList<>();
        List_city = new ArrayList<>();
        List_district = new ArrayList<>();
        // The stored user name serves both as hint and as initial farm name; the stored area text
        // is shown until the user confirms a new choice.
        farmName.setHint(SharedPreferenceUtil.getInstance().getUserSharedPre("name"));
        farmName.setText(SharedPreferenceUtil.getInstance().getUserSharedPre("name"));
        area.setText(SharedPreferenceUtil.getInstance().getUserSharedPre("area"));
        province_id=SharedPreferenceUtil.getInstance().getUserSharedPre("province");
        city_id=SharedPreferenceUtil.getInstance().getUserSharedPre("city");
        district_id=SharedPreferenceUtil.getInstance().getUserSharedPre("district");

    }

    @Override
    public void init() {
        inintpop();

    }

    private void inintpop() {
        View view = LayoutInflater.from(this).inflate(R.layout.choose_area_pop_layout, null);
        // The popup spans the full width and is 500 pixels high; being focusable and
        // outside-touchable with a background drawable lets a tap outside or the back key dismiss
        // it.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 500, true);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dismissals by outside touch or back skip the buttons, so the dim is undone here as well.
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
        // Confirm copies the three names into area, e.g. names A, B and C become ABC; the ids are
        // not touched here, as selections and load callbacks already set them.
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
        province = (LoopView) view.findViewById(R.id.province);
        city = (LoopView) view.findViewById(R.id.city);
        district = (LoopView) view.findViewById(R.id.district);

        province.setNotLoop();
        province.setTextSize(12);
        // Picking a province empties the city wheel at once, records the province, then loads its
        // cities asynchronously; city_id is kept, so getCity looks the old id up in the new list.
        province.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                city.setItems(null);
                province_text = List_province.get(index);
                province_id=((Province) list_province.get(index)).getId();
                getCity(province_id);
            }
        });
        city.setNotLoop();
        city.setTextSize(12);

        city.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Same pattern one level down: the district wheel is emptied until the callback in
                // getDistrict refills it.
                district.setItems(null);
                city_text = List_city.get(index);
                city_id=((City) list_city.get(index)).getId();
                getDistrict(city_id);
            }
        });
        district.setTextSize(12);
        district.setNotLoop();
        district.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                district_text = List_district.get(index);
                district_id=((District) list_district.get(index)).getId();
            }
        });
        // Defaults the selection to the stored province (or the first), which cascades to its city
        // and district. An empty province list makes get(0) throw.
        LocationUtil.getProvinceList(new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> dataList) {
                list_province=dataList;
                for (int i = 0; i < dataList.size(); i++) {
                    List_province.add(((Province) dataList.get(i)).getName());
                }
                province.setItems(List_province);
                int at = LocationUtil.indexOf(dataList, province_id);
                province.setCurrentPosition(at);
                province_text = List_province.get(at);
                province_id=((Province) list_province.get(at)).getId();
                getCity(((Province) dataList.get(at)).getId());
            }
        });
    }

    /**
     * Replaces the city objects and names with the list for the given province id, then cascades
     * to the districts of the chosen city.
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
                // Sets the wheel so its position matches the defaults set below; an old index
                // could be past the end of a shorter list.
                int at = LocationUtil.indexOf(dataList, city_id);
                city.setCurrentPosition(at);
                // A province without cities leaves the city and the district empty.
                if (dataList.isEmpty()) {
                    // The chained assignment sets all four fields to the empty string, so confirm
                    // adds nothing for the missing levels.
                    city_text = city_id = district_text = district_id = "";
                    district.setItems(null);
                    return;
                }
                city_text = List_city.get(at);
                city_id=((City) list_city.get(at)).getId();
                getDistrict(((City) dataList.get(at)).getId());
            }
        });
    }

    /**
     * Replaces the district objects and names for the given city id; an empty list gives an empty
     * name and id instead of indexing into it.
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
                district_text = dataList.isEmpty() ? "" : List_district.get(at);
                district_id=dataList.isEmpty() ? "" : ((District) list_district.get(at)).getId();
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
     * title is among the bound ids but no case handles it, so a click on it does nothing.
     */
    @OnClick({R.id.config,R.id.linear_area, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.config:
                // The request is sent only if every field passes verification.
                if (verification()){
                    joinVilage();

                }
                break;
            case R.id.linear_area:
                // The area row toggles the popup: hiding restores full opacity, while showing dims
                // the window to 0.7 and anchors the popup at the bottom.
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

        }
    }

    /**
     * 加入美食村
     */
    private void joinVilage() {
        // Posts the application with the auth token from preferences, the selected ids and the
        // trimmed form texts; only onSuccess is handled.
        OkHttpUtils.post(Constants.BASE_URL + "api/business/village_apply")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("province", province_id)
                .params("city", city_id)
                .params("district", district_id)
                .params("village_name",farmName.getText().toString().trim() )
                .params("linkman", name.getText().toString().trim())
                .params("contact", phone.getText().toString().trim())
                .params("village", village.getText().toString().trim())
                .params("feature_introduce", content.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson=new Gson();
                        // The response is parsed as BaseModel; its info is always toasted, and
                        // only code 0 closes the screen, otherwise the form stays for another try.
                        BaseModel mBasemodel=gson.fromJson(s,BaseModel.class);
                        ToastUtils.showToastShort(JoinFoodVillageActivity.this,mBasemodel.getInfo());
                        if (mBasemodel.getCode()==0){
                            finish();
                        }
                    }
                });
    }

    /**
     * Checks the fields in form order and stops at the first empty one, toasting its prompt; area
     * is checked by its shown text, not by the ids.
     */
    private boolean verification() {
        if (StringUtils.isEmpty(farmName.getText().toString().trim())){
            ToastUtils.showToastShort(this,"输入农庄名称");
            return false;
        }
        if (StringUtils.isEmpty(area.getText().toString().trim())){
            ToastUtils.showToastShort(this,"请选择所属区域");
            return false;
        }
        if (StringUtils.isEmpty(village.getText().toString().trim())){
            ToastUtils.showToastShort(this,"输入村庄名称");
            return false;
        }
        if (StringUtils.isEmpty(name.getText().toString().trim())){
            ToastUtils.showToastShort(this,"请输入联系人姓名");
            return false;
        }
        if (StringUtils.isEmpty(phone.getText().toString().trim())){
            ToastUtils.showToastShort(this,"请输入联系方式");
            return false;
        }
        if (StringUtils.isEmpty(content.getText().toString().trim())){
            ToastUtils.showToastShort(this,"请输入农庄描述");
            return false;
        }

        return true;
    }
}
