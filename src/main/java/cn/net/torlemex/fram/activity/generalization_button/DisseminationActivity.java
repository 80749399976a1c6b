/*
 * Screen for publishing a farm's details: a farm name, an area picked through a three-column
 * region popup, a cooperation type from a spinner, and a contact name and phone. The popup's
 * province, city and district wheels cascade. Loading or choosing a province requests its cities,
 * the first city then requests its districts, and each step records the chosen name and id. Each
 * level keeps two index-aligned lists, display names in List_* and model objects in list_*, so one
 * wheel index selects both. The window is dimmed while the popup is open and restored whenever it
 * closes.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.moudel.location.City;
import cn.net.torlemex.fram.moudel.location.District;
import cn.net.torlemex.fram.moudel.location.Province;
import cn.net.torlemex.fram.utils.LocationUtil;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class DisseminationActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.farm_name)
    EditText farmName;
    @Bind(R.id.area)
    TextView area;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    /**
     * Built once by inintpop; tapping the area row toggles it.
     */
    private PopupWindow mPopWindow;
    /**
     * Current selection; the three *_text values are concatenated into the area text on confirm.
     */
    private String province_text, city_text, district_text, province_id, city_id, district_id;
    private LoopView province, city, district;
    /**
     * Display names fed to the wheels. They are created in onCreateView, which must have run
     * before any location callback adds to them.
     */
    private List<String> List_province,List_city,List_district;
    /**
     * Model objects matching List_* position for position; each is replaced by the list from the
     * latest callback.
     */
    private List<Object> list_province,list_city,list_district;
    private ArrayAdapter<String> adapter;
    @Override
    protected int getRootViewId() {
        return R.layout.activity_dissemination;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("信息发布");
        List_province = new ArrayList<>();
        List_city = new ArrayList<>();
        List_district = new ArrayList<>();
    }

    @Override
    public void init() {
        initspinner();
        inintpop();
    }

    private void inintpop() {
        View view = LayoutInflater.from(this).inflate(R.layout.choose_area_pop_layout, null);
        // Full-width popup 500 pixels tall; passing true makes it focusable so it receives key and
        // touch input.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 500, true);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Runs on every dismissal, including outside touches, so the dimming is undone however the
        // popup closes.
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
                // Joins the last selected names. For province "A", city "B" and an empty district,
                // the area shows "AB".
                ToastUtils.showToastShort(DisseminationActivity.this, province_text + city_text + district_text);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                area.setText(province_text+city_text+district_text);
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
                // Clears the city wheel before the new province's cities arrive, so stale entries
                // are not shown.
                city.setItems(null);
                province_text=List_province.get(index);
                // The same index picks the id from list_province because both lists were filled in
                // one pass in the same order.
                province_id=((Province) list_province.get(index)).getId();
                getCity(province_id);
            }
        });
        city.setNotLoop();
        city.setTextSize(12);
        city.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Clears the previous city's districts before requesting those of the new city.
                district.setItems(null);
                city_text=List_city.get(index);
                city_id=((City) list_city.get(index)).getId();
                getDistrict(city_id);
            }
        });
        district.setTextSize(12);
        district.setNotLoop();
        district.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                district_text=List_district.get(index);
                district_id=((District) list_district.get(index)).getId();
            }
        });
        // Initial load fills the province wheel, defaults the selection to the first province and
        // cascades into its cities and districts. Reading index 0 requires a non-empty province
        // list.
        LocationUtil.getProvinceList(new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> list) {
                list_province = list;
                for (int i = 0; i < list.size(); i++) {
                    List_province.add(((Province) list.get(i)).getName());
                }
                province.setItems(List_province);
                province_text = List_province.get(0);
                province_id = ((Province) list_province.get(0)).getId();
                getCity(((Province) list_province.get(0)).getId());
            }
        });
    }

    /**
     * Replaces the city data, resets the wheel to its top and, if there is a first city, makes it
     * current and loads its districts. For example, a province with cities X and Y ends with
     * city_text X and X's districts requested.
     */
    private void getCity(final String id) {
        LocationUtil.getCityList(id, new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> list) {
                list_city=list;
                List_city.clear();
                for (int i=0;i<list.size();i++){
                    List_city.add(((City)list.get(i)).getName());
                }
                city.setItems(List_city);
                // Position 0 matches the default stored below, so the wheel and the stored city
                // agree.
                city.setCurrentPosition(0);
                // A province without cities leaves the city and the district empty.
                if (list.isEmpty()) {
                    city_text = city_id = district_text = district_id = "";
                    district.setItems(null);
                    return;
                }
                city_text=List_city.get(0);
                city_id=((City) list_city.get(0)).getId();
                getDistrict(((City)list.get(0)).getId());
            }
        });
    }

    private void getDistrict(String id) {
        LocationUtil.getDistrictList(id, new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> list) {
                list_district=list;
                List_district.clear();
                for (int i = 0; i < list.size(); i++) {
                    List_district.add(((District) list.get(i)).getName());
                }
                // Defaults to the first district; a city without districts leaves it empty.
                district_text = list.isEmpty() ? "" : List_district.get(0);
                district_id = list.isEmpty() ? "" : ((District) list_district.get(0)).getId();
                district.setItems(List_district);
                // Resetting to position 0 keeps the wheel in step with the first-district default
                // stored above.
                district.setCurrentPosition(0);
            }
        });
    }

    private void initspinner() {
        // The closed spinner uses layout_my_spinner, and its drop-down rows use
        // layout_spinner_text.
        adapter = new ArrayAdapter<>(this, R.layout.layout_my_spinner);
        adapter.setDropDownViewResource(R.layout.layout_spinner_text);
        // Entries are added before the adapter is attached, so the spinner starts on the prompt at
        // position 0.
        gettype();
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void gettype() {
        // Five entries: index 0 is the prompt to choose a cooperation type, and indexes 1 to 4
        // become numbered type labels 1 to 4.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                adapter.add("请选择合作类型");
            } else {
                adapter.add("合作类型" + i);
            }
        }
        adapter.notifyDataSetChanged();//刷新
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler after super.onCreate has run.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.config, R.id.linear_area})
    public void onViewClicked(View view) {
        // Switches on the clicked view's id because one handler serves both bound views.
        switch (view.getId()) {
            case R.id.linear_area:
                // A second tap on the area row while the popup is open closes it and restores full
                // opacity.
                if (mPopWindow.isShowing()) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    mPopWindow.dismiss();
                } else {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    // Dims the activity to 70% opacity behind the popup, which is anchored at the
                    // bottom of the screen.
                    params.alpha = 0.7f;
                    getWindow().setAttributes(params);
                    mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }
}
