/*
 * Shows a merchant's own farm profile. After checking the stored login value, it wires up its
 * RecyclerViews and then loads data in a fixed chain. The facility-config reply starts the farm
 * request, whose reply fills every section in setData and then starts the product request. setData
 * needs the config from the first step, and getProducts needs the farm id that setData stores. The
 * map is configured separately once the permissions checked in initGaoDeMap are held, and setData
 * obtains the map on its own to place the farm marker. An event-bus message repeats the chain.
 */
package cn.net.torlemex.fram.activity.my_farm;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.home_button_1.PlatformEntryActivity;
import cn.net.torlemex.fram.activity.login.LoginActivity;
import cn.net.torlemex.fram.adapter.PromotionRuleAdapter;
import cn.net.torlemex.fram.base.BbaseActivity;
import cn.net.torlemex.fram.moudel.FacilitiesModel;
import cn.net.torlemex.fram.moudel.MyFarmModel;
import cn.net.torlemex.fram.moudel.MyFarmProductsModel;
import cn.net.torlemex.fram.moudel.evenbus.FramupdateEvenbus;
import cn.net.torlemex.fram.ui.BackView;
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
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFarmActivity extends BbaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.my_farm_name)
    TextView myFarmName;
    //农庄主图
    @Bind(R.id.my_farm_main_image)
    ImageView myFarmMainImage;
    //显示农庄类型（品牌或普通）
    @Bind(R.id.my_farm_type)
    TextView myFarmType;
    //如果农庄有优惠券就会显示
    @Bind(R.id.my_farm_coupons)
    TextView myFarmCoupons;
    //抽取农庄地址
    @Bind(R.id.my_farm_address)
    TextView myFarmAddress;
    //农庄位置
    @Bind(R.id.my_farm_location)
    TextView myFarmLocation;
    //农庄距离
    @Bind(R.id.my_farm_distance)
    TextView myFarmDistance;
    /**
     * setData fills both business-hours texts straight from the record's week and month strings.
     */
    @Bind(R.id.my_farm_business_time_week)
    TextView myFarmBusinessTimeWeek;
    @Bind(R.id.my_farm_business_time_month)
    TextView myFarmBusinessTimeMonth;
    //更多产品
    @Bind(R.id.my_farm_more_products)
    TextView myFarmMoreProducts;
    /**
     * Products scroll horizontally; mProductsAdapter, built over productList, feeds this view.
     */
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
    //营业执照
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
    @Bind(R.id.rv_my_farm_promotion_rule)
    RecyclerView rvMyFarmPromotionRule;
    @Bind(R.id.tv_promotion_theme)
    TextView tvPromotionTheme;
    @Bind(R.id.back_view)
    BackView backView;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.lay_promotion)
    LinearLayout layPromotion;
    @Bind(R.id.my_farm_service_description)
    TextView myFarmServiceDescription;
    /**
     * Refers to the same view as mMapView below. The lifecycle methods test and call mMapView, not
     * this field.
     */
    @Bind(R.id.my_farm_gaode_map)
    MapView myFarmGaodeMap;

    private PromotionRuleAdapter mPromotionRuleAdapter;
    /**
     * setData refills this same list in place and then notifies mPromotionRuleAdapter, which was
     * constructed with it.
     */
    private List<MyFarmModel.DataBean.PromotionBean.PromotionRule> mPromotionRules = new ArrayList<>();
    /**
     * auth_token
     */
    private String authToken;

    /**
     * Model
     */
    private MyFarmModel mMyFarmModel;

    /**
     * facilityConfig
     */
    private FacilitiesModel facilityConfig;

    /**
     * Holds the farm pid copied from the loaded record. It stays 0 until setData runs, so
     * getProducts and the more-products tap depend on the farm request having finished.
     */
    private int farmId;


    /**
     * productList
     */
    private List<MyFarmProductsModel.DataBeanX.DataBean> productList;
    /**
     * Constructed in onCreate with productList. getProducts refills that list and then notifies
     * this adapter.
     */
    private ProductsAdapter mProductsAdapter;

    /**
     * facility RecyclerView
     */
    private List<String> facilityImageUrlList;
    /**
     * Keeps the same list object as facilityImageUrlList, so edits to that list show up once
     * notifyDataSetChanged is called.
     */
    private OtherPictureAdapter facilityPictureAdapter;

    /**
     * 服务图片RecyclerView
     */
    private List<String> serviceImageUrlList;
    private OtherPictureAdapter servicePictureAdapter;

    /**
     * 周边环境
     */
    private List<String> environmentImageUrlList;
    private OtherPictureAdapter environmentPictureAdapter;

    /**
     * 高德地图
     */
    private AMap mAMap;
    /**
     * Assigned only on the farm-loading branch of onCreate. It stays null when the screen
     * redirects, which is why onResume, onPause and onDestroy test it before use.
     */
    private MapView mMapView = null;
    private MyLocationStyle mMyLocationStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_farm_layout);
        ButterKnife.bind(this);
        // Registration happens before the login check, so a screen that redirects and finishes is
        // still registered. onDestroy therefore unregisters without a condition.
        EventBus.getDefault().register(this);
        title.setText("我的农庄");

        // The stored login value picks the path. An empty string opens the login screen, "1" shows
        // a toast and opens the platform entry screen, and any other value loads the farm. Because
        // both comparisons put the literal first, a null value also falls through to the farm
        // path. Both redirect branches finish this screen before any list or map setup.
        if ("".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if ("1".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) {
            ToastUtils.showToastShort(this, "您还不是商家用户，快去申请入驻吧！");
            Intent intent = new Intent(this, PlatformEntryActivity.class);
            startActivity(intent);
            finish();
        } else {

            // This token is sent with every request in the load chain.
            authToken = SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token");

            //设置适配器
            mPromotionRuleAdapter = new PromotionRuleAdapter(mPromotionRules);
            rvMyFarmPromotionRule.setLayoutManager(new LinearLayoutManager(this));
            rvMyFarmPromotionRule.setAdapter(mPromotionRuleAdapter);

            //设置产品RecyclerView
            productList = new ArrayList<>();
            mProductsAdapter = new ProductsAdapter(productList, this);
            LinearLayoutManager productsLayoutManager = new LinearLayoutManager(this);
            productsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);   //Item横向滚动
            myFarmProductsRecyclerView.setLayoutManager(productsLayoutManager);
            myFarmProductsRecyclerView.setAdapter(mProductsAdapter);

            //设置设施RecyclerView
            facilityImageUrlList = new ArrayList<>();
            // Each picture section gets its own OtherPictureAdapter over its own list. The lists
            // start empty and setData fills them.
            facilityPictureAdapter = new OtherPictureAdapter(facilityImageUrlList);
            LinearLayoutManager facilityLinearLayoutManager = new LinearLayoutManager(this);
            facilityLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            myFarmFacilitiesRecyclerView.setLayoutManager(facilityLinearLayoutManager);
            myFarmFacilitiesRecyclerView.setAdapter(facilityPictureAdapter);

            //设置服务RecyclerView
            serviceImageUrlList = new ArrayList<>();
            servicePictureAdapter = new OtherPictureAdapter(serviceImageUrlList);
            LinearLayoutManager serviceLinearLayoutManager = new LinearLayoutManager(this);
            serviceLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            myFarmServiceRecyclerView.setLayoutManager(serviceLinearLayoutManager);
            myFarmServiceRecyclerView.setAdapter(servicePictureAdapter);

            //设置周边环境RecyclerView
            environmentImageUrlList = new ArrayList<>();
            environmentPictureAdapter = new OtherPictureAdapter(environmentImageUrlList);
            LinearLayoutManager environmentLinearLayoutManager = new LinearLayoutManager(this);
            environmentLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            myFarmNearbyEnvironmentRecyclerView.setLayoutManager(environmentLinearLayoutManager);
            myFarmNearbyEnvironmentRecyclerView.setAdapter(environmentPictureAdapter);

            //高德地图
            mMapView = (MapView) findViewById(R.id.my_farm_gaode_map);
            //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
            mMapView.onCreate(savedInstanceState);

            //获取设施配置信息
            getFacilityConfig();

            //开启高德地图
            initGaoDeMap();
        }
    }

    /**
     * Reached through the binder's debouncing listeners for the three listed ids. The
     * more-products case passes farmId as "pid" and "view" as "schema", so a tap before setData
     * has run sends pid 0. The edit case opens the edit screen with no extras.
     */
    @OnClick({R.id.my_farm_more_products, R.id.my_farm_call_phone, R.id.my_farm_edit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_farm_more_products:
                Intent intent = new Intent(this, FoodMoreActivity.class);
                intent.putExtra("pid", farmId);
                intent.putExtra("schema", "view");
                startActivity(intent);
                break;
            case R.id.my_farm_call_phone:
                break;
            case R.id.my_farm_edit_button:
                Intent editIntent = new Intent(this, MyFarmEditActivity.class);
                startActivity(editIntent);
                break;
        }
    }

    /**
     * Sends a GET with type "2" and the token. The farm request starts only from onSuccess, so the
     * whole chain stops if this request does not succeed.
     */
    private void getFacilityConfig() {
        GetRequest getRequest = OkHttpUtils.get(Constants.BASE_URL + "api/config/feature")
                .params("type", "2")
                .params("auth_token", authToken);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                // facilityConfig has to be stored before getMyFarmInfo is called, because setData
                // reads its data entries without a null check.
                facilityConfig = gson.fromJson(s, FacilitiesModel.class);

                //获取我的农庄数据
                getMyFarmInfo();
            }
        });
    }

    /**
     * Loads the merchant's farm record. If it has no data the screen closes, because every later
     * step needs the farm pid. A reply that lands after the screen was left is dropped.
     */
    private void getMyFarmInfo() {
        PostRequest stringPostRequest = OkHttpUtils.post(Constants.BASE_URL + "api/business/index")
                .params("auth_token", authToken);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                Gson gson = new Gson();
                mMyFarmModel = gson.fromJson(s, MyFarmModel.class);

                MyFarmModel.DataBean mData = mMyFarmModel.getData();
                if (mData == null) {
                    finish();       //不做任何事，退出
                } else {
                    setData(mData);
                }
            }
        });
    }

    /**
     * Fills every section from one farm record. Nearly all string fields are used without null
     * checks, so the server must send empty strings rather than nulls. Image lists are cleared
     * first, so a reload replaces the images.
     */
    private void setData(MyFarmModel.DataBean mData) {
        // The pid is stored first so that getProducts at the end of this method, and later
        // more-products taps, send it.
        farmId = mData.getPid();

        //农庄主图
        Log.d("Farm", "农庄主图：" + mData.getMain_image());
        // The main image is loaded only when the URL is non-empty; an empty URL leaves whatever
        // the view already shows.
        if (!mData.getMain_image().isEmpty()) {
            Glide.with(this).load(mData.getMain_image()).into(myFarmMainImage);
        }
        //农庄名字
        myFarmName.setText(mData.getName());

        //农庄类型（品牌或普通）
        if (mData.getProject_type() == 1) {
            // A project_type of 1 selects the brand label. Every other value, including 0, gets
            // the ordinary label.
            myFarmType.setText("品牌农庄");
        } else {
            myFarmType.setText("普通农庄");
        }

        //如果农庄有现金券就会显示
        if (mData.getIs_coupons() == 1) {
            // is_coupons must equal 1 for the coupon badge to show. Any other value hides the
            // badge with GONE, which also frees its layout space.
            myFarmCoupons.setVisibility(View.VISIBLE);
        } else {
            myFarmCoupons.setVisibility(View.GONE);
        }

        //农庄地址      抽取城市
        myFarmAddress.setText(mData.getArea());

        //农庄位置
        myFarmLocation.setText(mData.getVillage());

        //农庄距离
        myFarmDistance.setText(mData.getDistance());

        //营业时间
        myFarmBusinessTimeWeek.setText(mData.getBusiness_time_week());
        myFarmBusinessTimeMonth.setText(mData.getBusiness_time_month());

        //优惠规则
        if (mData.getPromotion() != null) {
            // A null promotion block leaves the theme text and the rule list as they were after
            // any earlier load.
            tvPromotionTheme.setText(mData.getPromotion().getTheme());

            if (mData.getPromotion().getPromotion_rule() != null) {
                // Cleared and refilled in place because the adapter was constructed with this
                // list. A null rule list skips this step and keeps the previous rules.
                mPromotionRules.clear();

                mPromotionRules.addAll(mData.getPromotion().getPromotion_rule());

                mPromotionRuleAdapter.notifyDataSetChanged();
            }
        }

        //占地面积
        myFarmAreaCover.setText("占地面积：" + mData.getArea_covered() + "亩");
        //包间数量
        myFarmCompartmentNum.setText("包间数量：" + mData.getCompartment_num() + "间");
        //房间数量
        myFarmHouseNum.setText("房间数量：" + mData.getHouse_num() + "间");

        //Other Message
        myFarmRepastNum.setText("可容纳就餐人数：" + mData.getRepast_num() + "人");
        myFarmContainNum.setText("休闲项目可容纳人员数量：" + mData.getContain_num() + "人");
        myFarmPayForms.setText(mData.getPay_settle_txt());         //可以使用的支付方式

        //农庄设施部分
        String businessFacilitiesTxt = "";
        // With an empty feature_id, both facility texts stay empty and the facility description is
        // left untouched. Otherwise the ids are matched against the config. For example, with
        // feature_id "3,7" and a business group whose children have ids 3 and 5, only child 3
        // matches, giving its name followed by ", ".
        String comprehensiveFacilitiesTxt = "";

        if (!mData.getFeature_id().isEmpty()) {
            myFarmFacilityDescription.setText(mData.getFeature_desc());
            List<String> facilityIds = Arrays.asList(mData.getFeature_id().split(","));      //获取该农庄携带的设施data——id

            // Config entry 0 is read as the business group and entry 1 as the comprehensive group,
            // so the config reply must contain at least two entries.
            List<FacilitiesModel.DataBean.ChildBean> businessFacilityList = facilityConfig.getData().get(0).getChild();
            List<FacilitiesModel.DataBean.ChildBean> comprehensiveFacilityList = facilityConfig.getData().get(1).getChild();

            for (FacilitiesModel.DataBean.ChildBean data : businessFacilityList) {
                // Ids are compared as strings. A config id 3 matches "3" but not " 3", so for
                // feature_id "3, 7" the id 7 is not found.
                if (facilityIds.contains(String.valueOf(data.getId()))) {
                    businessFacilitiesTxt += data.getName() + ", ";
                }
            }
            for (FacilitiesModel.DataBean.ChildBean data : comprehensiveFacilityList) {
                if (facilityIds.contains(String.valueOf(data.getId()))) {
                    comprehensiveFacilitiesTxt += data.getName() + ", ";
                }
            }
        }

        // Set outside the if so that an empty feature_id also clears texts left over from a
        // previous load.
        myFarmBusinessFacilities.setText(businessFacilitiesTxt);
        myFarmComprehensiveFacilities.setText(comprehensiveFacilitiesTxt);


        //服务项目
        myFarmServiceDescription.setText("描述：" + mData.getService_item_desc());
        //服务项目类型
        if (mData.getService_item_txt().isEmpty()) {
            myFarmServiceItems.setVisibility(View.GONE);
        } else {
            // For "a,b", the loop builds the type prefix followed by "a  b  ", with two spaces
            // after each item.
            String serviceItems = mData.getService_item_txt();
            String[] strings = serviceItems.split(",");

            String s = "类型：";
            for (String string : strings) {
                s = s + string + "  ";
            }
            myFarmServiceItems.setText(s);
        }


        //周边环境
        myFarmNearbyEnvironmentItems.setText(mData.getNearby_environment_txt());

        //营业执照
        Glide.with(this).load(mData.getLicense_image()).into(myFarmBusinessLicenseImage);

        //民俗文化介绍
        myFarmFolkCultureDescription.setText(mData.getFolk_culture());

        //民俗文化图片
        if (!mData.getFolk_culture_image().isEmpty()) {
            // Like the main image, the folk-culture image is skipped when its URL is empty.
            Glide.with(this).load(mData.getFolk_culture_image()).into(myFarmFolkCultureImage);
        }

        //开始加载图片
        //展示Facility图片
        facilityImageUrlList.clear();
        serviceImageUrlList.clear();
        environmentImageUrlList.clear();
        // Only the facility list checks for an empty field first. "".split(",") yields one empty
        // string, which would otherwise become a single blank row.
        if (!mData.getFeature_image().isEmpty()) {
            String[] facilityImages = mData.getFeature_image().split(",");
            facilityImageUrlList.addAll(Arrays.asList(facilityImages));
        }
        facilityPictureAdapter.notifyDataSetChanged();

        //展示Service图片
        String[] serviceImages = mData.getService_item_image().split(",");
        // With no empty check, an empty service_item_image gives the list [""], and
        // OtherPictureAdapter clears that row's image instead of loading it. Trailing commas add
        // no rows, because split drops trailing empty strings: "a.jpg,b.jpg," gives two rows.
        serviceImageUrlList.addAll(Arrays.asList(serviceImages));
        servicePictureAdapter.notifyDataSetChanged();

        //展示周边环境图片
        String[] environmentImages = mData.getNearby_environment_image().split(",");
        // The environment pictures are split the same way as the service pictures, including the
        // single empty row for an empty field.
        environmentImageUrlList.addAll(Arrays.asList(environmentImages));
        environmentPictureAdapter.notifyDataSetChanged();

        //交通情况
        myFarmTransportationText.setText(mData.getLocation_txt());

        //设置高德地图的中心位置
        String lat = mData.getLat();
        String lng = mData.getLng();
        // A non-empty lat is the condition for placing a marker. When it holds, both lat and lng
        // are parsed as doubles for the LatLng.
        if (!lat.isEmpty()) {
            //权限未授予时地图尚未初始化
            if (mAMap == null) {
                // getMap is also called here, so the marker can be placed even when showGaoDeMap
                // has not run.
                mAMap = mMapView.getMap();
            }
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            mAMap.addMarker(new MarkerOptions()
                    .position(latLng));
            // changeLatLng recentres the camera without changing the zoom level.
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }

        //获取产品列表， 这时的Net，保证一定有农庄首页的Data信息
        getProducts();
    }

    /**
     * 获取农庄商品信息
     */
    private void getProducts() {
        // Sends the pid stored by setData. This method is only called at the end of setData, so
        // farmId is set by then.
        PostRequest stringPostRequest = OkHttpUtils.post(Constants.BASE_URL + "api/product/getList")
                .params("auth_token", authToken)
                .params("pid", farmId);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                MyFarmProductsModel mProductsModel = gson.fromJson(s, MyFarmProductsModel.class);
                // Cleared and refilled in place because mProductsAdapter was constructed with this
                // same list object.
                productList.clear();
                productList.addAll(mProductsModel.getData().getData());
                mProductsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化高德地图，先申请所需权限
     */
    private void initGaoDeMap() {
        //声明List用户储存需要的权限
        List<String> permissionList = new ArrayList<>();
        // Only permissions not yet granted are collected. When all three are already held, the map
        // is configured at once without a dialog.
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
            // Request code 0 is the value that onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(this, permissions, 0);
        } else {
            showGaoDeMap();
        }
    }

    /**
     * A single denied result shows a toast and returns before showGaoDeMap, so the map keeps its
     * default settings. setData can still obtain the map and place the marker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                //动态申请过程，对申请结果进行处理
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "必须同意所有权限才能显示地图位置", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                showGaoDeMap();
                break;
            default:
                break;
        }
    }

    /**
     * 显示高德地图
     */
    private void showGaoDeMap() {

        // Lazy init shared with setData: whichever runs first calls getMap, and the other reuses
        // the result.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }

        mMyLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        mMyLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
        mMyLocationStyle.showMyLocation(true); //设置是否显示定位小蓝点

        mMyLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的边框颜色的方法。
        mMyLocationStyle.radiusFillColor(Color.TRANSPARENT);  //设置定位蓝点精度圆圈的填充颜色的方法。

        //重新设置地图样式
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);       //禁止显示地图放大缩小的按钮
        uiSettings.setZoomGesturesEnabled(true);     //允许地图缩小放大手势
        uiSettings.setScrollGesturesEnabled(true);     //允许滑动地图手势

        //设置缩放级别
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(14));

        mAMap.setMyLocationStyle(mMyLocationStyle);     //设置定位蓝点样式
    }

    /**
     * 重新获取该UserPid下面的农庄信息
     */
    @Subscribe
    public void onEvent(FramupdateEvenbus event) {
        // Only the flag "1" triggers a reload. Each reload runs the whole chain again, which
        // requests permissions again and replaces the images and products.
        if ("1".equals(event.getIsupdate())) {
            //获取设施配置信息
            getFacilityConfig();
            //开启高德地图
            initGaoDeMap();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters without a condition because onCreate registers before its login check.
        EventBus.getDefault().unregister(this);

        // mMapView is null when onCreate took one of the redirect branches.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
            mMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
            mMapView.onResume();
        }
    }

    /**
     * RecyclerView General Adapter
     */
    private class OtherPictureAdapter extends RecyclerView.Adapter<OtherPictureAdapter.ViewHolder> {

        /**
         * The list passed in is kept by reference, not copied. The activity edits it directly and
         * then calls notifyDataSetChanged.
         */
        private List<String> imageList;

        OtherPictureAdapter(List<String> imageList) {
            this.imageList = imageList;
        }

        @Override
        public OtherPictureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, so the RecyclerView adds the row itself while the
            // parent's layout params still apply.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_farm_other_recycler_view_item, parent, false);

            ViewHolder holder = new ViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(OtherPictureAdapter.ViewHolder holder, int position) {
            String imageUrl = imageList.get(position);

            // An empty URL is skipped; a recycled holder is cleared so it does not keep the image
            // from an older row.
            if (!imageUrl.isEmpty()) {
                Glide.with(MyFarmActivity.this).load(imageUrl).into(holder.mImageView);
            } else {
                Glide.clear(holder.mImageView);
                holder.mImageView.setImageDrawable(null);
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it changes as soon as the activity edits that
            // list.
            return imageList.size();
        }

        /**
         * viewHolder
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView mImageView;

            ViewHolder(View itemView) {
                super(itemView);
                // The image view is looked up once per holder and reused on every bind.
                mImageView = (ImageView) itemView.findViewById(R.id.my_farm_other_recycler_view_image);
            }
        }
    }
}
