/*
 * Shows a map of the device's position and, below it, a list of villages, each row also drawn as a
 * map marker. Once the activity exists, the map view is created and three permissions are checked.
 * When all are held, the device is located, the coordinates are saved to preferences, and a server
 * lookup turns them into a city name and an area code. That code, also saved, drives the first
 * page of the default list, while a search typed into the edit box fetches a list by keyword
 * instead. mVillageModel holds the latest reply, and showList rebuilds rows and markers from it.
 */
package cn.net.torlemex.fram.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.VillageDetailActivity;
import cn.net.torlemex.fram.base.BaseFragment;
import cn.net.torlemex.fram.moudel.VillageModel;
import cn.net.torlemex.fram.ui.BackView;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.ui.VillageListItem;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VillageFragment extends BaseFragment {
    /**
     * The generated binder fills these six fields in onCreateView and nulls them in onDestroyView,
     * so they are null outside that span.
     */
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.village_list_container)
    LinearLayout villageListContainer;
    @Bind(R.id.village_search_edit_text)
    EditText villageSearchEditText;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back_view)
    BackView backView;
    @Bind(R.id.village_list_address)
    TextView villageListAddress;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int GAO_DE_PERMISSION = 0;
    /**
     * Not a bound field: it is found by id in onInitView, and onActivityCreated, onPause, onResume
     * and onDestroy forward the matching lifecycle call to it.
     */
    private MapView mMapView = null;
    /**
     * Stays null until getLocation runs, which only happens once every permission is held;
     * onDestroy checks for that.
     */
    private AMapLocationClient mAMapLocationClient = null;
    /**
     * Taken from mMapView on the first showGaoDeMap call; it stays null while permission is
     * refused, and showList then adds no markers.
     */
    private AMap mAMap;
    /** The markers of the list shown. */
    private List<Marker> mMarkers = new ArrayList<>();
    private int currentPage = 1;
    private MyLocationStyle mMyLocationStyle;
    /**
     * Latest reply from either branch of getVillageList; showList reads its rows from here.
     */
    private VillageModel mVillageModel;

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_village_layout;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, View v) {
        mMapView = (MapView) findViewById(R.id.gao_de_map);
        title.setText("美食村");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The MapView gets onCreate with the saved state before its map is used, so this call
        // comes ahead of initGaoDeMap.
        mMapView.onCreate(savedInstanceState);
        initGaoDeMap();
    }

    /**
     * 初始化高德地图，检查权限，获取位置
     */
    private void initGaoDeMap() {
        // Collects only the permissions not yet granted, checking the three one by one.
        final List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // With any permission missing, the map and location start later from
        // onRequestPermissionsResult; with none missing they start right here.
        if (!permissionList.isEmpty()) {
            final String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            // The fragment's own requestPermissions is used, so the answer comes back to this
            // fragment's onRequestPermissionsResult with this code.
            requestPermissions(permissions, GAO_DE_PERMISSION);
        } else {
            getLocation();
            showGaoDeMap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A single denied permission shows a toast and returns, leaving the client and map unset.
        // An empty grantResults array, as when the request is cancelled, skips the loop and goes
        // on as if every permission were granted.
        if (requestCode == GAO_DE_PERMISSION) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "必须同意所有权限才能显示美食村分布", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            getLocation();
            showGaoDeMap();
        }
    }

    //显示高德地图
    private void showGaoDeMap() {
        // getMap is called only once; a later call of this method reuses the same AMap and just
        // reapplies the style and settings.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // 显示我的位置
        mMyLocationStyle = new MyLocationStyle();
        // FOLLOW type keeps the view moving with the located point.
        mMyLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
        mMyLocationStyle.showMyLocation(true);

        // Stroke and fill are both transparent, so no accuracy circle is drawn around the dot.
        mMyLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        // 设置圆形的填充颜色
        mMyLocationStyle.radiusFillColor(Color.TRANSPARENT);
        UiSettings mUiSettings = mAMap.getUiSettings();
        // Zoom buttons are hidden, while pinch zoom and dragging stay enabled.
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setZoomGesturesEnabled(true);
        mUiSettings.setScrollGesturesEnabled(true);
        // Starts at zoom level 12 before the location layer is switched on.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        mAMap.setMyLocationStyle(mMyLocationStyle);// 设置定位蓝点的Style
        mAMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    }

    /**
     * 高德地图获取位置信息
     */
    private void getLocation(){
        // A new client is created on each call; the older one, from a view made before, is
        // released first.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.onDestroy();
        }
        // The listener reads mAMapLocationClient when the callback fires, so it stops whichever
        // client the field holds at that moment.
        mAMapLocationClient = new AMapLocationClient(getActivity());
        mAMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    // Error code 0 means a usable fix. The client is stopped right after it, so
                    // tracking does not keep running, and the city lookup runs for that fix.
                    if (aMapLocation.getErrorCode() == 0) {
                        final double lat = aMapLocation.getLatitude();// 获取纬度
                        final double lng = aMapLocation.getLongitude();// 获取经度
                        mAMapLocationClient.stopLocation();
                        // Coordinates are stored as decimal strings; for example, 30.25 is saved
                        // as "30.25".
                        SharedPreferenceUtil.getInstance().saveAllData("latitude", String.valueOf(lat));
                        SharedPreferenceUtil.getInstance().saveAllData("longitude", String.valueOf(lng));
                        //根据经纬度获取城市
                        OkHttpUtils
                                .get(Constants.BASE_URL + "api/apply/getAddress")
                                .params("lat", lat)
                                .params("lng", lng)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            // Expects a JSON object with an int code and a data
                                            // object holding city and adcode. A missing key or a
                                            // non-JSON body lands in the catch, so nothing is
                                            // saved or loaded; if adcode alone is missing, city is
                                            // read but still not shown.
                                            JSONObject jsonObject = new JSONObject(s);
                                            // The adcode is stored only when the response code is
                                            // 0. That stored adcode is what the default list later
                                            // sends as area_id; the pref "city" keeps the farm's
                                            // city id.
                                            if (jsonObject.getInt("code") == 0) {
                                                String city = jsonObject.getJSONObject("data").getString("city");
                                                String areaId = jsonObject.getJSONObject("data").getString("adcode");
                                                SharedPreferenceUtil.getInstance().saveAllData("area_id", areaId);
                                                // The list loads only after area_id has been saved,
                                                // because the empty-key branch reads it from
                                                // preferences. An unbound view (after
                                                // onDestroyView) gets neither.
                                                if (villageListAddress != null) {
                                                    villageListAddress.setText(city);
                                                    // An empty key selects the default, area-based
                                                    // branch of getVillageList.
                                                    getVillageList("");
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } else {
                        // A failed fix is only logged; the client is not stopped on this branch.
                        Log.d("GaoDe", "高德地图定位发生错误：" + aMapLocation.getErrorCode()
                                + ":" + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // The option is built and applied before the client starts, so the first request already
        // uses the Transport purpose.
        aMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        if (mAMapLocationClient != null) {
            mAMapLocationClient.setLocationOption(aMapLocationClientOption);
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.startLocation();
        }
    }

    /**
     * 获取美食村列表
     * @param searchKey 搜索关键词
     */
    private void getVillageList(String searchKey) {
        // A non-empty key sends only key, with no area or paging. An empty key, such as an empty
        // search box, sends the stored area_id with page 1 and pageSize 15, so it always gets the
        // first page.
        if (!searchKey.isEmpty()) {
            //搜索关键词列表
            OkHttpUtils
                    .post(Constants.BASE_URL + "api/village/getList")
                    .params("key", searchKey)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            // Gson fills mVillageModel from the body, and a null result is
                            // skipped.
                            mVillageModel = gson.fromJson(s, VillageModel.class);
                            if (mVillageModel != null) {
                                List<VillageModel.DataBeanX.DataBean> villageList = mVillageModel.getData().getData();
                                Log.d("Village", "onSuccess: 村庄数量" + villageList.size());
                                showList();
                            }
                        }
                    });
        } else {
            //默认列表
            OkHttpUtils
                    .post(Constants.BASE_URL + "api/village/getList")
                    .params("area_id", SharedPreferenceUtil.getInstance().getUserSharedPre("area_id"))
                    .params("page", "1")
                    .params("pageSize", "15")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            // Both branches overwrite the same mVillageModel, so when a search and
                            // a default load are both in flight, whichever reply arrives last is
                            // shown.
                            mVillageModel = gson.fromJson(s, VillageModel.class);
                            if (mVillageModel != null) {
                                List<VillageModel.DataBeanX.DataBean> villageList = mVillageModel.getData().getData();
                                Log.d("Village", "onSuccess: 村庄数量" + villageList.size());
                                showList();
                            }
                        }
                    });
        }
    }

    /**
     * Rebuilds the list and its markers from mVillageModel on each call, removing those of the
     * list before; a reply that comes after onDestroyView shows nothing.
     */
    private void showList() {
        if (villageListContainer == null) {
            return;
        }
        if (villageListContainer.getChildCount() != 0) {
            villageListContainer.removeAllViews();
        }
        // mMarkers holds only markers this method added, so removing them leaves the location dot
        // and other map content in place.
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        // One row and one marker are added per entry, in the order the server gives; an empty list
        // leaves the container and the map without villages.
        List<VillageModel.DataBeanX.DataBean> dataBeanList = mVillageModel.getData().getData();
        for (final VillageModel.DataBeanX.DataBean dataBean : dataBeanList) {
            VillageListItem villageListItem = new VillageListItem(getContext());
            villageListItem.setData(dataBean);
            villageListContainer.addView(villageListItem);

            //地图上添加点
            LatLng latLng = new LatLng(Double.parseDouble(dataBean.getLat()), Double.parseDouble(dataBean.getLng()));
            // Lat and lng arrive as strings and are parsed just above, so "30.25" becomes 30.25. A
            // non-numeric value makes parseDouble throw NumberFormatException, which ends the
            // loop.
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(dataBean.getVillage_name());
            markerOptions.snippet("");
            markerOptions.visible(true);
            // 未授权定位时地图尚未初始化
            if (mAMap != null) {
                mMarkers.add(mAMap.addMarker(markerOptions));
            }

            // dataBean is final, so each row's listener opens the detail screen with that row's
            // own vid as the "vid" extra.
            villageListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), VillageDetailActivity.class);
                    intent.putExtra("vid", dataBean.getVid());
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void init() {
        // Pull-to-refresh is off, leaving only pull-up for more.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.d("Load", "onLoadMore: 加载更多");
                // No further page is fetched here; the load-more indicator is just closed after a
                // delay of 2000 ms.
                smartRefreshLayout.finishLoadMore(2000);
            }
        });

        villageSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled, and returning true consumes it.
                // Other actions return false, so their default handling runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) villageSearchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(villageSearchEditText.getWindowToken(), 0);
                    //开始搜索村庄
                    String searchKey = villageSearchEditText.getText().toString();
                    getVillageList(searchKey);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Map teardown goes with the fragment's onDestroy, and the pause and resume methods below
        // forward in the same way, so the map follows the fragment's state.
        mMapView.onDestroy();
        // 未授权定位时定位客户端未创建
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super returns the inflated root, filling the six @Bind fields through
        // the generated binder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why the lookup callback and showList test
        // villageListAddress and villageListContainer before using them.
        ButterKnife.unbind(this);
    }
}
