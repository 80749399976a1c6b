/*
 * Shows the details of one farm, picked by the "pid" intent extra, when the stored login flag is
 * neither empty nor "1"; for those two values the activity redirects and finishes. Loading is a
 * chain of requests: the facility configuration is fetched first, its callback fetches the farm
 * record, setData fills the views and map from that record, and setData then fetches the product
 * list. The chain enforces that the configuration arrives before setData looks facility ids up in
 * it. The map is configured only once the location, phone-state and storage permissions are held,
 * and the activity forwards MapView lifecycle calls. An EventBus update event reruns the whole
 * chain and the permission check.
 */
package cn.net.torlemex.fram.activity.farm_detail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.home_button_1.PlatformEntryActivity;
import cn.net.torlemex.fram.activity.login.LoginActivity;
import cn.net.torlemex.fram.activity.my_farm.FoodMoreActivity;
import cn.net.torlemex.fram.activity.my_farm.MyFarmEditActivity;
import cn.net.torlemex.fram.activity.my_farm.ProductsAdapter;
import cn.net.torlemex.fram.base.BbaseActivity;
import cn.net.torlemex.fram.moudel.FacilitiesModel;
import cn.net.torlemex.fram.moudel.MyFarmProductsModel;
import cn.net.torlemex.fram.moudel.evenbus.FramupdateEvenbus;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FarmDetailActivity extends BbaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.my_farm_name)
    TextView myFarmName;
    @Bind(R.id.my_farm_main_image)
    ImageView myFarmMainImage;
    @Bind(R.id.my_farm_type)
    TextView myFarmType;
    @Bind(R.id.my_farm_coupons)
    TextView myFarmCoupons;
    @Bind(R.id.my_farm_address)
    TextView myFarmAddress;
    @Bind(R.id.my_farm_location)
    TextView myFarmLocation;
    @Bind(R.id.my_farm_distance)
    TextView myFarmDistance;
    @Bind(R.id.my_farm_business_time_week)
    TextView myFarmBusinessTimeWeek;
    @Bind(R.id.my_farm_business_time_month)
    TextView myFarmBusinessTimeMonth;
    @Bind(R.id.my_farm_more_products)
    TextView myFarmMoreProducts;
    @Bind(R.id.my_farm_products_recycler_view)
    RecyclerView myFarmProductsRecyclerView;
    @Bind(R.id.my_farm_area_cover)
    TextView myFarmAreaCover;
    @Bind(R.id.my_farm_compartment_num)
    TextView myFarmCompartmentNum;
    @Bind(R.id.my_farm_house_num)
    TextView myFarmHouseNum;
    @Bind(R.id.my_farm_repast_num)
    TextView myFarmRepastNum;
    @Bind(R.id.my_farm_contain_num)
    TextView myFarmContainNum;
    @Bind(R.id.my_farm_pay_forms)
    TextView myFarmPayForms;
    @Bind(R.id.my_farm_facility_description)
    TextView myFarmFacilityDescription;
    @Bind(R.id.my_farm_business_facilities)
    TextView myFarmBusinessFacilities;
    @Bind(R.id.my_farm_comprehensive_facilities)
    TextView myFarmComprehensiveFacilities;
    @Bind(R.id.my_farm_facilities_recycler_view)
    RecyclerView myFarmFacilitiesRecyclerView;
    @Bind(R.id.my_farm_service_items)
    TextView myFarmServiceItems;
    @Bind(R.id.my_farm_service_recycler_view)
    RecyclerView myFarmServiceRecyclerView;
    @Bind(R.id.my_farm_nearby_environment_type)
    TextView myFarmNearbyEnvironmentType;
    @Bind(R.id.my_farm_nearby_environment_items)
    TextView myFarmNearbyEnvironmentItems;
    @Bind(R.id.my_farm_nearby_environment_recycler_view)
    RecyclerView myFarmNearbyEnvironmentRecyclerView;
    @Bind(R.id.my_farm_transportation_text)
    TextView myFarmTransportationText;
    @Bind(R.id.my_farm_business_license_image)
    ImageView myFarmBusinessLicenseImage;
    @Bind(R.id.my_farm_folk_culture_description)
    TextView myFarmFolkCultureDescription;
    @Bind(R.id.my_farm_folk_culture_image)
    ImageView myFarmFolkCultureImage;
    @Bind(R.id.my_farm_edit_button)
    Button myFarmEditButton;
    @Bind(R.id.my_farm_call_phone)
    ImageView myFarmCallPhone;
    /**
     * Obtained lazily by whichever of showGaoDeMap or setData runs first. Both check for null, so
     * a single map instance is shared.
     */
    private AMap mAMap;
    private MyLocationStyle mMyLocationStyle;
    /**
     * Stays null when onCreate leaves through a redirect branch. That is why onPause, onResume and
     * onDestroy check it before forwarding.
     */
    private MapView mMapView = null;
    /**
     * The farm id as a string. When it is null or empty, no data is loaded, and the more-products
     * click parses it as an int.
     */
    private String pid;
    /**
     * Set in getFacilityConfig's callback before getMyFarmInfo is called. setData reads entry 0 of
     * its data list as business facilities and entry 1 as comprehensive facilities.
     */
    private FacilitiesModel facilityConfig;
    private String authToken;
    /**
     * The same list instance is handed to mProductsAdapter. getProducts must therefore change it
     * in place rather than replace it, or notifyDataSetChanged would not show the new items.
     */
    private List<MyFarmProductsModel.DataBeanX.DataBean> productList;
    private FarmDetailModel mFarmDetailModel;
    private ProductsAdapter mProductsAdapter;
    /**
     * Each of the three URL lists is shared by reference with its own OtherPictureAdapter in the
     * same way. setData clears and refills them.
     */
    private List<String> facilityImageUrlList;
    private OtherPictureAdapter facilityPictureAdapter;
    private List<String> serviceImageUrlList;
    private OtherPictureAdapter servicePictureAdapter;
    private List<String> environmentImageUrlList;
    private OtherPictureAdapter environmentPictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farm_detail);
        // Binding must follow setContentView so that every @Bind field is set before the branches
        // below use the RecyclerViews.
        ButterKnife.bind(this);
        // Registration comes before the login check, so even an instance that redirects is
        // registered. onDestroy unregisters unconditionally to match.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // A missing extra leaves pid null. The data requests are then skipped, but the map is
        // still set up.
        if (intent != null) {
            pid = intent.getStringExtra("pid");
        }

        // The stored "login" value picks one of three paths: the empty value opens the login
        // screen, "1" shows a toast and opens the entry screen, and any other value loads this
        // page. Both redirect branches finish and skip all setup below, so no adapters are
        // attached and mMapView stays null.
        if ("".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) {
            startActivity(new Intent(FarmDetailActivity.this, LoginActivity.class));
            finish();
        } else if ("1".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) {
            ToastUtils.showToastShort(FarmDetailActivity.this, "您还不是商家用户，快去申请入驻吧！");
            startActivity(new Intent(FarmDetailActivity.this, PlatformEntryActivity.class));
            finish();
        } else {
            // The token is read once here and sent as auth_token by all three requests.
            authToken = SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token");


            //产品数据获取
            productList = new ArrayList<>();
            // Each RecyclerView gets a horizontal LinearLayoutManager and an adapter over an empty
            // list. The network callbacks fill the lists later.
            mProductsAdapter = new ProductsAdapter(productList, FarmDetailActivity.this);
            LinearLayoutManager productsLayoutManager = new LinearLayoutManager(this);
            productsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            myFarmProductsRecyclerView.setLayoutManager(productsLayoutManager);
            myFarmProductsRecyclerView.setAdapter(mProductsAdapter);

            //农场设施
            facilityImageUrlList = new ArrayList<>();
            facilityPictureAdapter = new OtherPictureAdapter(facilityImageUrlList);
            LinearLayoutManager facilityLinearLayoutManager = new LinearLayoutManager(this);
            facilityLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            myFarmFacilitiesRecyclerView.setLayoutManager(facilityLinearLayoutManager);
            myFarmFacilitiesRecyclerView.setAdapter(facilityPictureAdapter);

            //服务项目
            serviceImageUrlList = new ArrayList<>();
            servicePictureAdapter = new OtherPictureAdapter(serviceImageUrlList);
            LinearLayoutManager serviceLinearLayoutManager = new LinearLayoutManager(this);
            serviceLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            myFarmServiceRecyclerView.setLayoutManager(serviceLinearLayoutManager);
            myFarmServiceRecyclerView.setAdapter(servicePictureAdapter);

            //周边环境
            environmentImageUrlList = new ArrayList<>();
            environmentPictureAdapter = new OtherPictureAdapter(environmentImageUrlList);
            LinearLayoutManager environmentLinearLayoutManager = new LinearLayoutManager(this);
            environmentLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            myFarmNearbyEnvironmentRecyclerView.setLayoutManager(environmentLinearLayoutManager);
            myFarmNearbyEnvironmentRecyclerView.setAdapter(environmentPictureAdapter);

            mMapView = (MapView) findViewById(R.id.my_farm_gaode_map);
            // MapView needs onCreate forwarded with the saved state before the map is used. The
            // other lifecycle calls are forwarded in onPause, onResume and onDestroy.
            mMapView.onCreate(savedInstanceState);

            //获取农场设施配置数据
            if (pid != null && !pid.isEmpty()) {
                // Starts the chain: configuration, then farm record, then products.
                getFacilityConfig();
            }
            //高德地图初始化
            initGaoDeMap();
        }
    }

    /**
     * One handler serves three views and branches on the clicked view's id.
     */
    @OnClick({R.id.my_farm_more_products, R.id.my_farm_edit_button, R.id.my_farm_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_farm_more_products:
                Intent productsIntent = new Intent(FarmDetailActivity.this, FoodMoreActivity.class);
                // pid must be a decimal integer string here, because Integer.parseInt throws
                // NumberFormatException for anything else, null included. The extra is sent as an
                // int together with schema "view".
                productsIntent.putExtra("pid",Integer.parseInt(pid));
                productsIntent.putExtra("schema","view");
                startActivity(productsIntent);
                break;
            case R.id.my_farm_edit_button:
                Intent intent = new Intent(FarmDetailActivity.this, MyFarmEditActivity.class);
                // The edit screen is started without extras.
                startActivity(intent);
                break;
            case R.id.my_farm_call_phone:
                break;
        }
    }

    /**
     * Requests the feature configuration with type "2". Only onSuccess is handled, so the later
     * steps run only if this request succeeds.
     */
    private void getFacilityConfig() {
        OkHttpUtils.get(Constants.BASE_URL + "api/config/feature").params("type", "2")
                .params("auth_token", authToken).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                // The parsed result replaces any earlier configuration. After an update event, the
                // new configuration is therefore in place before the farm record is parsed.
                facilityConfig = gson.fromJson(s, FacilitiesModel.class);

                // The farm record is requested only here, so setData always runs after
                // facilityConfig has been assigned.
                getMyFarmInfo(pid);
            }
        });
    }

    //获取页面所有数据
    private void getMyFarmInfo(String pid) {
        // Sends the token and pid. The response is handled on the UI thread below.
        OkHttpUtils.post(Constants.BASE_URL + "api/project/show").params("auth_token", authToken)
                .params("pid", pid).execute(new StringCallback() {
            @Override
            public void onSuccess(final String s, Call call, final Response response) {
                //获取到农场数据
                Log.d("Farm", "农庄数据：" + s);
                // runOnUiThread keeps parsing and all view updates on the main thread. If the
                // callback is already on that thread, the runnable runs at once.
                FarmDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response may arrive after the user has left. Returning here keeps
                        // setData and its Glide calls away from a finishing or destroyed activity.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            mFarmDetailModel = gson.fromJson(s, FarmDetailModel.class);
                            final FarmDetailModel.DataBean.FarmBean farmData = mFarmDetailModel.getData().getFarm();
                            // A response without a farm closes the page. A missing data object
                            // instead throws inside the try and shows the load-failure toast.
                            if (farmData == null) {
                                finish();
                            } else {
                                setData(farmData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToastShort(FarmDetailActivity.this, "农庄信息加载失败");
                        }
                    }
                });
            }
        });
    }


    /**
     * Writes every text, image and picture list from one farm record, resolves facility ids
     * against facilityConfig, places the map marker and finally starts the product request. Values
     * it dereferences directly must be non-null, or a NullPointerException stops it and
     * getMyFarmInfo's catch shows the failure toast: main image, project type, feature ids,
     * service and environment images, latitude and longitude.
     */
    private void setData(FarmDetailModel.DataBean.FarmBean farmData) {
        title.setText(farmData.getName());
        //农庄主图
        Log.d("Farm", "农庄主图：" + farmData.getMain_image());
        // An empty URL skips loading, so the image view keeps whatever it already shows.
        if (!farmData.getMain_image().isEmpty()) {
            Glide.with(this).load(farmData.getMain_image()).into(myFarmMainImage);
        }
        //农庄名
        myFarmName.setText(farmData.getName());
        //农庄类型
        if (farmData.getProject_type().equals("1")) {
            // Project type "1" gets the brand label. Any other value, unknown ones included, gets
            // the ordinary label.
            myFarmType.setText("品牌农庄");
        } else {
            myFarmType.setText("普通农庄");
        }
        // is_coupons 1 shows the coupon view. Any other value hides it with GONE, so it takes no
        // layout space.
        if (farmData.getIs_coupons() == 1) {
            myFarmCoupons.setVisibility(View.VISIBLE);
        } else {
            myFarmCoupons.setVisibility(View.GONE);
        }
        //农庄地址
        myFarmAddress.setText(farmData.getArea());
        //村
        myFarmLocation.setText(farmData.getVillage());
        //距离
        myFarmDistance.setText(farmData.getDistance());
        //营业时间周
        myFarmBusinessTimeWeek.setText(farmData.getBusiness_time_week());
        //营业时间月
        myFarmBusinessTimeMonth.setText(farmData.getBusiness_time_month());

        //占地面积
        String text = "占地面积：" + farmData.getArea_covered() + "亩";
        // Numbers are concatenated exactly as returned. For example, area_covered "30" becomes
        // "占地面积：30亩".
        myFarmAreaCover.setText(text);
        //包间数量
        text = "包间数量：" + farmData.getCompartment_num() + "间";
        myFarmCompartmentNum.setText(text);
        //房间数量
        text = "房间数量：" + farmData.getHouse_num() + "间";
        myFarmHouseNum.setText(text);
        //可容纳就餐人数
        text = "可容纳就餐人数：" + farmData.getRepast_num() + "人";
        myFarmRepastNum.setText(text);
        //休闲项目可容纳人员数量
        text = "休闲项目可容纳人员数量：" + farmData.getContain_num() + "人";
        myFarmContainNum.setText(text);
        //支付方式
        myFarmPayForms.setText(farmData.getPay_settle_txt());

        // Both strings start empty. A farm with no feature ids therefore clears both facility
        // views instead of keeping old text.
        String businessFacility = "";
        String comprehensiveFacility = "";
        //农庄设施
        if (!farmData.getFeature_id().isEmpty()) {
            //设施描述
            myFarmFacilityDescription.setText(farmData.getFeature_desc());
            // feature_id is a comma-separated id list and ids are compared as strings. So "3,7"
            // matches config children whose getId() is 3 or 7, but " 7" with a leading space would
            // not match.
            List<String> currentFacilityIds = Arrays.asList(farmData.getFeature_id().split(","));
            // Entries 0 and 1 are read by position. A configuration with fewer than two entries
            // throws IndexOutOfBoundsException, which getMyFarmInfo catches.
            List<FacilitiesModel.DataBean.ChildBean> allBusinessFacilityList = facilityConfig.getData().get(0).getChild();
            List<FacilitiesModel.DataBean.ChildBean> allComFacilityList = facilityConfig.getData().get(1).getChild();
            // Names are appended in configuration order, not id order, and each is followed by ",
            // ". For feature_id "7,3" with children A (id 3) then B (id 7), the text is "A, B, ".
            for (FacilitiesModel.DataBean.ChildBean data : allBusinessFacilityList) {
                if (currentFacilityIds.contains(String.valueOf(data.getId()))) {
                    businessFacility += (data.getName() + ", ");
                }
            }

            for (FacilitiesModel.DataBean.ChildBean data : allComFacilityList) {
                if (currentFacilityIds.contains(String.valueOf(data.getId()))) {
                    comprehensiveFacility += (data.getName() + ", ");
                }
            }
        }

        myFarmBusinessFacilities.setText(businessFacility);
        myFarmComprehensiveFacilities.setText(comprehensiveFacility);

        //服务项目
        myFarmServiceItems.setText(farmData.getService_item_txt());
        //周边环境
        myFarmNearbyEnvironmentItems.setText(farmData.getNearby_environment_txt());
        //营业执照
        Glide.with(FarmDetailActivity.this).load(farmData.getLicense_image())
                .error(R.drawable.default_placeholder).into(myFarmBusinessLicenseImage);
        //乡土文化描述
        myFarmFolkCultureDescription.setText(farmData.getFolk_culture());
        //乡土文化图片
        if (!farmData.getFolk_culture_image().isEmpty()) {
            Glide.with(FarmDetailActivity.this).load(farmData.getFolk_culture_image())
                    .error(R.drawable.default_placeholder).into(myFarmFolkCultureImage);
        }
        //农场设施图片
        // The facility, service and environment URL lists are cleared first, so rendering again
        // (for example after the update event) replaces the images.
        facilityImageUrlList.clear();
        // Clearing all three lists before any refill means a partial record cannot leave images
        // from a previous farm.
        serviceImageUrlList.clear();
        environmentImageUrlList.clear();
        // Only the facility string is checked for null and empty. A blank value leaves that list
        // empty, so its row shows no items.
        if (farmData.getFeature_image() != null && !farmData.getFeature_image().isEmpty()) {
            String[] facilityImages = farmData.getFeature_image().split(",");
            facilityImageUrlList.addAll(Arrays.asList(facilityImages));
        }
        facilityPictureAdapter.notifyDataSetChanged();

        //服务项目图片
        String[] serviceImages = farmData.getService_item_image().split(",");
        // Splitting keeps empty entries in the middle and drops trailing ones. "a.jpg,,b.jpg"
        // gives three items, with the middle one shown blank by the adapter, while "a.jpg,b.jpg,"
        // gives two.
        serviceImageUrlList.addAll(Arrays.asList(serviceImages));
        servicePictureAdapter.notifyDataSetChanged();

        //周边环境图片
        String[] environmentImages = farmData.getNearby_environment_image().split(",");
        environmentImageUrlList.addAll(Arrays.asList(environmentImages));
        environmentPictureAdapter.notifyDataSetChanged();

        //交通信息
        myFarmTransportationText.setText(farmData.getLocation_txt());

        String farmLatitude = farmData.getLat();
        String farmLongitude = farmData.getLng();
        //农家位置
        if (!farmLatitude.isEmpty()) {
            // Only latitude is checked for emptiness. Longitude must then also parse as a number,
            // or parseDouble throws NumberFormatException.
            LatLng farm = new LatLng(Double.parseDouble(farmLatitude), Double.parseDouble(farmLongitude));
            // Permissions not yet granted: the map is not set up yet.
            if (mAMap == null) {
                // Fetching the map here lets the marker be placed even when showGaoDeMap has not
                // run.
                mAMap = mMapView.getMap();
            }
            // Adds a marker at the farm and centres the camera on it. changeLatLng keeps the
            // current zoom level.
            mAMap.addMarker(new MarkerOptions().position(farm));
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(farm));
        }

        //获取产品信息
        getProducts(farmData.getPid());
    }

    /**
     * Fills productList with the farm's products. As with the image lists, repeat calls replace
     * the list rather than adding duplicates.
     */
    private void getProducts(String pid) {
        // Requests the product list for the pid taken from the farm record, not from the intent.
        OkHttpUtils.post(Constants.BASE_URL + "api/product/getList").params("auth_token", authToken)
                .params("pid", pid).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                final Gson gson = new Gson();
                Log.d("Product", "产品数据：" + s);
                final MyFarmProductsModel farmProductsModel = gson.fromJson(s, MyFarmProductsModel.class);
                // clear followed by addAll keeps the list reference the adapter holds, so
                // notifyDataSetChanged shows exactly the new items.
                productList.clear();
                productList.addAll(farmProductsModel.getData().getData());
                mProductsAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Collects each of the three permissions not yet granted. When all are held, the map is
     * configured at once; otherwise the answer arrives in onRequestPermissionsResult.
     */
    private void initGaoDeMap() {
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissionList.isEmpty()) {
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            // Request code 0 is the value that onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(FarmDetailActivity.this, permissions, 0);
        } else {
            showGaoDeMap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 0) {
            boolean isPermissionGranted = true;
            // A single denied permission fails the whole request. An empty grantResults array
            // skips the loop, leaves the flag true and shows the map.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = false;
                }
            }
            if (isPermissionGranted) {
                showGaoDeMap();
            } else {
                Toast.makeText(this, "必须同意所有权限才能显示地图位置", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Turns on follow-location mode with the own-location marker shown and the accuracy circle
     * transparent. It hides the zoom buttons but keeps pinch and pan gestures, then sets zoom
     * level 14.
     */
    private void showGaoDeMap() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }

        mMyLocationStyle = new MyLocationStyle();
        mMyLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
        mMyLocationStyle.showMyLocation(true);
        mMyLocationStyle.strokeColor(Color.TRANSPARENT);
        mMyLocationStyle.radiusFillColor(Color.TRANSPARENT);

        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        // zoomTo only changes the zoom. The farm position comes from setData's moveCamera, which
        // may run before or after this call.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        mAMap.setMyLocationStyle(mMyLocationStyle);
    }


    /**
     * No threadMode is given, so the handler runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(FramupdateEvenbus event) {
        // Only isupdate "1" triggers a reload. The reload reruns configuration, farm record and
        // products, and then the permission check and map setup.
        if ("1".equals(event.getIsupdate())) {
            //回调了更新的事件
            getFacilityConfig();
            initGaoDeMap();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the redirect branches of onCreate, where the map view is never
        // looked up.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * Declared as an inner, non-static class so Glide.with can use the enclosing activity. It
     * holds the activity's list by reference, so the activity's clear, addAll and
     * notifyDataSetChanged are what refresh it.
     */
    private class OtherPictureAdapter extends RecyclerView.Adapter<OtherPictureAdapter.ViewHolder> {

        private List<String> imageList;

        OtherPictureAdapter(List<String> imageList) {
            this.imageList = imageList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself. The parent is
            // still passed so the item's layout params apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_farm_other_recycler_view_item,
                    parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String image = imageList.get(position);
            // Empty URLs are not loaded; a recycled holder is cleared so it does not keep the
            // image from its previous binding.
            if (!image.isEmpty()) {
                Glide.with(FarmDetailActivity.this).load(image).into(holder.mImageView);
            } else {
                Glide.clear(holder.mImageView);
                holder.mImageView.setImageDrawable(null);
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it is 0 until setData fills the list.
            return imageList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView mImageView;

            ViewHolder(View itemView) {
                super(itemView);
                // The image view is looked up once per holder and reused each time the holder is
                // bound.
                mImageView = (ImageView) itemView.findViewById(R.id.my_farm_other_recycler_view_image);
            }
        }
    }
}
