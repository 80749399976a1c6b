/*
 * Runs a three-level cascade on shared state: onCreate wires the wheels and buttons, then asks
 * LocationUtil for provinces, and each load callback replaces one entry list, refills its wheel
 * with names built in list order, sets that wheel's pick to the first entry and starts the next
 * level's load. getCity always ends by calling getDistrict, so a new province or city always
 * leaves every lower wheel and pick refreshed. The wheel listeners index into these lists, so each
 * list must be loaded before its wheel can be moved.
 */
package cn.net.torlemex.fram.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.moudel.location.City;
import cn.net.torlemex.fram.moudel.location.District;
import cn.net.torlemex.fram.moudel.location.Province;
import cn.net.torlemex.fram.utils.LocationUtil;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and district wheels filled from the assets through LocationUtil. Picking a
 * province reloads its cities and the first city's districts; picking a city reloads its districts.
 * Confirm hands [Province, City, District] to the listener.
 */
public class AreaChooseDialog extends Dialog {
    /**
     * The three wheels, found in onCreate once the layout is set.
     */
    private LoopView province;
    private LoopView city;
    private LoopView district;
    /**
     * The loaded entries of each wheel, at the same index as their names.
     */
    private List<Object> provinceList;
    private List<Object> cityList;
    private List<Object> districtList;
    /**
     * The current pick of each wheel; a reload resets it to the first entry.
     */
    private Province selectedProvince;
    private City selectedCity;
    private District selectedDistrict;
    /**
     * Called by confirm, so it has to be set before the confirm button is tapped.
     */
    private OnSelectCompleteListener onSelectCompleteListener;

    public AreaChooseDialog(Context context) {
        super(context);
    }

    public void setOnSelectCompleteListener(OnSelectCompleteListener onSelectCompleteListener) {
        this.onSelectCompleteListener = onSelectCompleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window feature requests before content is added, so this call must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_area_choose);
        province = (LoopView) findViewById(R.id.province);
        city = (LoopView) findViewById(R.id.city);
        district = (LoopView) findViewById(R.id.district);
        province.setNotLoop();
        city.setNotLoop();
        district.setNotLoop();
        province.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index matches the list index because the names were added in the same
                // order as the entries.
                selectedProvince = (Province) provinceList.get(index);
                // Reloading cities also reloads districts, so the city and district picks never
                // stay on entries from another province.
                getCity(selectedProvince.getId());
            }
        });
        city.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedCity = (City) cityList.get(index);
                getDistrict(selectedCity.getId());
            }
        });
        district.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedDistrict = (District) districtList.get(index);
            }
        });
        findViewById(R.id.ui_bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ui_bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list is built on each confirm; if a wheel was never moved, its entry is
                // the first one set by the last load.
                List<Object> dataList = new ArrayList<>();
                dataList.add(selectedProvince);
                dataList.add(selectedCity);
                dataList.add(selectedDistrict);
                onSelectCompleteListener.getSelectedList(dataList);
                // The listener runs before the dialog closes, so it still gets the picks.
                dismiss();
            }
        });
        // Starts the chain: the province callback picks the first province and loads its cities,
        // which load the first city's districts, so all three wheels fill and all three picks are
        // set without any spin.
        LocationUtil.getProvinceList(new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> list) {
                provinceList = list;
                List<String> names = new ArrayList<>();
                for (Object item : list) {
                    names.add(((Province) item).getName());
                }
                province.setItems(names);
                // The first entry is the default pick, so the loaded list needs at least one
                // entry.
                selectedProvince = (Province) list.get(0);
                getCity(selectedProvince.getId());
            }
        });
    }

    /**
     * Loads the province's cities into the city wheel at its first entry, then that city's
     * districts.
     */
    private void getCity(String provinceId) {
        LocationUtil.getCityList(provinceId, new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> list) {
                cityList = list;
                List<String> names = new ArrayList<>();
                for (Object item : list) {
                    names.add(((City) item).getName());
                }
                city.setItems(names);
                // Puts the wheel back at 0 to match selectedCity, which is list.get(0); otherwise
                // it could stay on the index left from the previous province while the pick is the
                // first city.
                city.setCurrentPosition(0);
                selectedCity = (City) list.get(0);
                getDistrict(selectedCity.getId());
            }
        });
    }

    /**
     * Last step of the chain: fills the district wheel and resets it to the first district, and
     * starts no further load.
     */
    private void getDistrict(String cityId) {
        LocationUtil.getDistrictList(cityId, new LocationUtil.GetListCallback() {
            @Override
            public void callback(List<Object> list) {
                districtList = list;
                List<String> names = new ArrayList<>();
                for (Object item : list) {
                    names.add(((District) item).getName());
                }
                district.setItems(names);
                district.setCurrentPosition(0);
                selectedDistrict = (District) list.get(0);
            }
        });
    }

    /**
     * Receives the three picks as plain Objects, so the receiver casts each one by its position.
     */
    public interface OnSelectCompleteListener {
        void getSelectedList(List<Object> dataList);
    }
}
