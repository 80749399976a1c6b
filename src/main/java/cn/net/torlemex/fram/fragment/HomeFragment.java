/*
 * Builds the home screen: a banner carousel, a vertical notice ticker, three four-button grids
 * that open other screens, and a location label. onInitView attaches adapters to the banner and
 * ticker, whose data arrives later from two GET requests, and fills the grids from string-array
 * resources. Once the activity exists, location permissions are checked. A successful AMap fix is
 * saved to shared preferences and sent to an address endpoint, whose reply fills the label and
 * stores an area id. View fields are bound in onCreateView and nulled in onDestroyView, and the
 * ticker scrolls only between onResume and onPause.
 */
package cn.net.torlemex.fram.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.BaseApplication;
import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.MoreActivity;
import cn.net.torlemex.fram.activity.OrderListActivity;
import cn.net.torlemex.fram.activity.OrderManagementActivity;
import cn.net.torlemex.fram.activity.PreOrderManagerActivity;
import cn.net.torlemex.fram.activity.WebActivity;
import cn.net.torlemex.fram.activity.banner.BuyCouponActivity;
import cn.net.torlemex.fram.activity.home_button_1.CertificateSubmissionActivity;
import cn.net.torlemex.fram.activity.home_button_1.MenuSubmissionActivity;
import cn.net.torlemex.fram.activity.home_button_1.PlatformEntryActivity;
import cn.net.torlemex.fram.activity.home_button_2.ApplicationCouponActivity;
import cn.net.torlemex.fram.activity.home_button_2.CouponCouponsActivity;
import cn.net.torlemex.fram.activity.home_button_2.FundSettlementActivity;
import cn.net.torlemex.fram.activity.home_button_2.IncomeExpenditureActivity;
import cn.net.torlemex.fram.activity.login.LoginActivity;
import cn.net.torlemex.fram.activity.my_farm.MyFarmActivity;
import cn.net.torlemex.fram.adapter.TestNormalAdapter;
import cn.net.torlemex.fram.adapter.ViewAdapter;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.base.BaseFragment;
import cn.net.torlemex.fram.moudel.BannerModel;
import cn.net.torlemex.fram.moudel.HomeViewModel;
import cn.net.torlemex.fram.moudel.NoticeModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.RollPagerView)
    RollPagerView mRollPagerView;
    @Bind(R.id.text)
    VerticalTextview mVerticalTextview;

    /**
     * Each adapter backs one grid, but the pairing in initbutton is crossed: adapter 3 goes to the
     * order grid, adapter 2 to the settlement grid and adapter 1 to the more grid.
     */
    private ViewAdapter mViewAdapter1;
    private ViewAdapter mViewAdapter2;
    private ViewAdapter mViewAdapter3;
    private TestNormalAdapter mTestNormalAdapter;
    /**
     * Notice items behind the ticker. The list starts empty and is replaced by the list from the
     * notice reply. Ticker click positions index into it, so it must stay in the same order as
     * titleList.
     */
    private List<NoticeModel.DataBeanX.DataBean> NoticeList;
    private List<HomeViewModel> menuList1;
    private List<HomeViewModel> menuList2;
    private List<HomeViewModel> menuList3;
    /**
     * Labels read from string-array resources. Each array needs at least four entries, because
     * initbutton reads indices 0 to 3 directly and would throw on a shorter array.
     */
    private String[] text1;
    private String[] text2;
    private String[] text3;
    /**
     * Titles shown by the ticker, one per NoticeList entry and in the same order; entries are
     * added only in the notice callback.
     */
    private ArrayList<String> titleList;

    @Bind(R.id.order_button)
    RecyclerView orderButtonRecyclerView;
    @Bind(R.id.settlement_button)
    RecyclerView settlementButtonRecyclerView;
    @Bind(R.id.more_button)
    RecyclerView moreButtonRecyclerView;
    @Bind(R.id.home_fragment_location_text)
    TextView homeFragmentLocationText;

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, View view) {
        initbanner();
        initnotice();
        initbutton();
    }


    /**
     * Builds three grids of four icon buttons each from the home_button_text arrays and matching
     * mipmap icons. It then attaches a click handler to each grid that switches on the tapped
     * position. Positions outside 0 to 3 match no case and do nothing.
     */
    private void initbutton() {
        mViewAdapter1 = new ViewAdapter();
        mViewAdapter2 = new ViewAdapter();
        mViewAdapter3 = new ViewAdapter();

        menuList1 = new ArrayList<HomeViewModel>();
        menuList2 = new ArrayList<HomeViewModel>();
        menuList3 = new ArrayList<HomeViewModel>();

        text1 = getResources().getStringArray(R.array.home_button_text_1);
        menuList1.add(new HomeViewModel(text1[0], R.mipmap.home_button_1_1));
        menuList1.add(new HomeViewModel(text1[1], R.mipmap.home_button_1_2));
        menuList1.add(new HomeViewModel(text1[2], R.mipmap.home_button_1_3));
        menuList1.add(new HomeViewModel(text1[3], R.mipmap.home_button_1_4));
        mViewAdapter1.list = menuList1;

        text2 = getResources().getStringArray(R.array.home_button_text_2);
        menuList2.add(new HomeViewModel(text2[0], R.mipmap.home_button_2_1));
        menuList2.add(new HomeViewModel(text2[1], R.mipmap.home_button_2_2));
        menuList2.add(new HomeViewModel(text2[2], R.mipmap.home_button_2_3));
        menuList2.add(new HomeViewModel(text2[3], R.mipmap.home_button_2_4));
        mViewAdapter2.list = menuList2;


        text3 = getResources().getStringArray(R.array.home_button_text_3);
        menuList3.add(new HomeViewModel(text3[0], R.mipmap.home_button_3_1));
        menuList3.add(new HomeViewModel(text3[1], R.mipmap.home_button_3_2));
        menuList3.add(new HomeViewModel(text3[2], R.mipmap.home_button_3_3));
        menuList3.add(new HomeViewModel(text3[3], R.mipmap.home_button_3_4));
        mViewAdapter3.list = menuList3;


        // A span count of 4 puts all four items of each list on a single row.
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(getContext(), 4);
        orderButtonRecyclerView.setLayoutManager(mLayoutManager1);
        orderButtonRecyclerView.setAdapter(mViewAdapter3);

        GridLayoutManager mLayoutManager2 = new GridLayoutManager(getContext(), 4);
        settlementButtonRecyclerView.setLayoutManager(mLayoutManager2);
        settlementButtonRecyclerView.setAdapter(mViewAdapter2);

        GridLayoutManager mLayoutManager3 = new GridLayoutManager(getContext(), 4);
        moreButtonRecyclerView.setLayoutManager(mLayoutManager3);
        moreButtonRecyclerView.setAdapter(mViewAdapter1);


        // Positions 0, 1 and 3 open list screens with a "status" extra of "unsettled", "settled"
        // or "no_distribute". Position 2 opens order management with no extras.
        mViewAdapter1.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                switch (i) {
                    case 0:
                        Intent i1 = new Intent(getActivity(),OrderListActivity.class);
                        i1.putExtra("status","unsettled");
                        startActivity(i1);

                        break;
                    case 1:
                        Intent i2 = new Intent(getActivity(),OrderListActivity.class);
                        i2.putExtra("status","settled");
                        startActivity(i2);
                        break;
                    case 2:
                        launch(OrderManagementActivity.class);
                        break;
                    case 3:
                        Intent i3= new Intent(getActivity(),PreOrderManagerActivity.class);
                        i3.putExtra("status","no_distribute");
                        startActivity(i3);
                        break;
                }
            }
        });
        mViewAdapter2.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                switch (i) {
                    case 0:
                        launch(CouponCouponsActivity.class);
                        break;
                    case 1:
                        launch(IncomeExpenditureActivity.class);
                        break;
                    case 2:
                        launch(FundSettlementActivity.class);
                        break;

                    case 3:
                        // This is the only grid entry that passes a "title" extra to the screen it
                        // opens.
                        startActivity(new Intent(getContext(), ApplicationCouponActivity.class)
                                .putExtra("title", "申请优惠券"));
                        break;

                }
            }
        });
        mViewAdapter3.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                switch (i) {
                    case 0:
                        // Branches on the "login" preference. "1" opens platform entry. "0" shows
                        // a toast saying the user is already a merchant and need not apply again.
                        // Any other value, including an absent one, opens login.
                        if ("1".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))){
                            launch(PlatformEntryActivity.class);
                        } else if ("0".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) {
                            ToastUtils.showToastShort(getContext(), "您已经是商家用户了，不需要再次申请入驻了");
                        } else {
                            launch(LoginActivity.class);
                        }

                        break;
                    case 1:
                        Intent i1 = new Intent(getActivity(), MyFarmActivity.class);
                        startActivity(i1);
                        break;


                    case 2:
                        launch(CertificateSubmissionActivity.class);
                        break;


                    case 3:
                        launch(MenuSubmissionActivity.class);
                        break;


                }
            }
        });
    }

    /**
     * Both lists are created before getnotice, so the reply has a titleList to append to and a
     * click before any reply finds an empty NoticeList rather than null.
     */
    private void initnotice() {
        NoticeList = new ArrayList<>();
        titleList = new ArrayList<>();
        getnotice();
        // Text size 13, padding 5 and the text colour.
        mVerticalTextview.setText(13, 5, ContextCompat.getColor(getContext(), R.color.text_color_2));//设置属性
        mVerticalTextview.setTextStillTime(3000);//设置停留时长间隔
        mVerticalTextview.setAnimTime(300);//设置进入和退出的时间间隔

        mVerticalTextview.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the ticker, which displays titleList, so it picks the
                // NoticeList item at the same index.
                String url = NoticeList.get(position).getVisit_url();
                String title = NoticeList.get(position).getTitle();
                // Titles longer than ten characters are shortened for the web page header. A
                // 14-character title becomes its first 10 characters followed by "……", while a
                // title of exactly 10 characters is kept whole.
                if (title.length() > 10) {
                    title = title.substring(0, 10) + "……";
                }
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("url", url)
                        .putExtra("title", title));

            }
        });

    }

    /**
     * Requests one page of up to ten articles, tagged with this fragment. Only the success
     * callback is handled, so a failed request leaves the ticker empty.
     */
    private void getnotice() {
        OkHttpUtils.get(Constants.BASE_URL + "api/article/getList")
                .params("pageSize", "10")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The ticker is unbound once the view is destroyed; the reply is dropped.
                        if (mVerticalTextview == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        NoticeModel mNoticeModel = gson.fromJson(s, NoticeModel.class);
                        // Only code 0 counts as success; any other code shows the server's info
                        // text as a short toast. A null result, which Gson returns for empty
                        // input, is silently ignored.
                        if (mNoticeModel != null) {
                            if (mNoticeModel.getCode() == 0) {
                                NoticeList = mNoticeModel.getData().getData();
                                // Titles are appended in NoticeList order, so ticker positions
                                // line up with notice items. For example, three notices give
                                // ticker positions 0 to 2.
                                for (int i = 0; i < NoticeList.size(); i++) {
                                    titleList.add(NoticeList.get(i).getTitle());
                                }
                                mVerticalTextview.setTextList(titleList);
                            } else {
                                ToastUtils.showToastShort(getActivity(), mNoticeModel.getInfo().toString().trim());
                            }

                        }
                    }
                });
    }

    /**
     * The adapter is created before getBanner because the reply writes straight into it. It is
     * attached to the carousel at once and shows images only after the reply calls
     * notifyDataSetChanged.
     */
    private void initbanner() {
        mTestNormalAdapter = new TestNormalAdapter();
        getBanner();
        mRollPagerView.setAdapter(mTestNormalAdapter);


        // Every banner tap opens the same coupon-purchase screen, whichever image index i was
        // tapped.
        mRollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                launch(BuyCouponActivity.class);

            }
        });
    }

    /**
     * Asks for the banners with pid 1. Unlike the notice callback, this one touches only the
     * adapter field, not a bound view, and it has no null check.
     */
    private void getBanner() {
        OkHttpUtils.get(Constants.BASE_URL + "api/config/getBanner")
                .params("pid", "1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Gson gson = new Gson();
                        BannerModel mBannerModel = gson.fromJson(s, BannerModel.class);
                        if (mBannerModel != null) {
                            if (mBannerModel.getCode() == 0) {
                                mTestNormalAdapter.setImgs(mBannerModel.getData());
                                mTestNormalAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToastShort(getActivity(), mBannerModel.getInfo().toString().trim());
                            }

                        }

                    }

                });
    }

    @Override
    protected void init() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initGaoDe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here means that replies still pending from this point on find the view fields
        // null.
        ButterKnife.unbind(this);
        // The next onActivityCreated makes a new client, so this view's client is released here.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolling starts on every resume and is stopped in onPause, so the ticker animates only
        // while the fragment is resumed.
        mVerticalTextview.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVerticalTextview.stopAutoScroll();
    }




    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult; the two only have
     * to agree.
     */
    private final int GAO_DE_PERMISSION = 0;
    private AMapLocationClient mAMapLocationClient = null;

    /**
     * Collects just the permissions not yet granted. For example, if only READ_PHONE_STATE is
     * missing, a one-element array is requested. When nothing is missing, location starts at once.
     */
    private void initGaoDe() {
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            // Calling the fragment's own requestPermissions sends the result to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permissions, GAO_DE_PERMISSION);
        } else {
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case GAO_DE_PERMISSION:
                // Any denied permission shows a toast and returns without locating, so location
                // starts only when every result is granted. An empty grantResults array skips the
                // loop and goes straight to getLocation.
                for (int aGrantResults : grantResults) {
                    if (aGrantResults != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(), "同意授权才能使用定位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                getLocation();
                break;
        }
    }

    /**
     * Creates a new client on every call and stores it in mAMapLocationClient, which the listener
     * uses to stop itself; onDestroyView releases it.
     */
    private void getLocation() {
        //初始化定位
        mAMapLocationClient = new AMapLocationClient(BaseApplication.getInstance().getApplicationContext());
        //设置定位回调监听
        mAMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location is ignored. Error code 0 means a fix; any other code falls to
                // the else branch, which logs the code and message.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        double latitude = aMapLocation.getLatitude();//获取纬度
                        double longitude = aMapLocation.getLongitude();//获取经度
                        // Stopping after the first successful fix makes this a one-shot lookup. It
                        // goes through the field, so it stops whichever client getLocation created
                        // most recently.
                        mAMapLocationClient.stopLocation();
                        // Coordinates are stored as strings via String.valueOf; for example, a
                        // latitude of 30.5 is saved as "30.5".
                        SharedPreferenceUtil.getInstance().saveAllData("latitude", String.valueOf(latitude));
                        SharedPreferenceUtil.getInstance().saveAllData("longitude", String.valueOf(longitude));

                        // The fix is sent as lat and lng. From the reply, data.city goes to the
                        // label and data.adcode is saved as area_id.
                        OkHttpUtils.get(Constants.BASE_URL + "api/apply/getAddress")
                                .params("lat", latitude)
                                .params("lng", longitude)
                                .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // Only code 0 updates the stored area_id; any other code, or a
                                    // missing "data" object or key, leaves the previous value in
                                    // place. The pref "city" keeps the farm's city id.
                                    int code = jsonObject.getInt("code");
                                    if (code == 0) {
                                        String city = jsonObject.getJSONObject("data").getString("city");
                                        String area_id = jsonObject.getJSONObject("data").getString("adcode");
                                        SharedPreferenceUtil.getInstance().saveAllData("area_id", area_id);
                                        // The view may already be unbound when this reply arrives,
                                        // because unbind() nulls this field after onDestroyView;
                                        // area_id is still saved to preferences either way.
                                        if (homeFragmentLocationText != null) {
                                            homeFragmentLocationText.setText(city);
                                        }

                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON or a missing key ends here with only a stack
                                    // trace, and the label keeps its previous text.
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        //定位失败
                        Log.e("Location", "高德地图定位发生错误：" + aMapLocation.getErrorCode() + ":" + aMapLocation.getErrorInfo());
                    }
                }
            }
        });

        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        //设置定位场景
        aMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        if (mAMapLocationClient != null) {
            mAMapLocationClient.setLocationOption(aMapLocationClientOption);
            // Stopping before starting applies the option just set and begins locating. The null
            // check always passes, because the client was created at the top of this method.
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.startLocation();
        }
    }

    @OnClick(R.id.more)
    public void onViewClicked() {
        launch(MoreActivity.class);
    }
}
