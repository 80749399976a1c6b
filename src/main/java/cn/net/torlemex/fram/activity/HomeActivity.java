/*
 * Main screen of the app. A four-tab bottom bar switches among four fragments kept in one list and
 * shown or hidden in one container, so each fragment is created once. When a stored auth_token is
 * not empty, init fires two POST requests. Their JSON replies are parsed with Gson and the fields
 * are cached in shared preferences. Pressing Back twice within 1.5 seconds closes every activity
 * through ActivityCollector; a single press only shows a toast.
 */
package cn.net.torlemex.fram.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.fragment.GeneralizationFragment;
import cn.net.torlemex.fram.fragment.HomeFragment;
import cn.net.torlemex.fram.fragment.MineFragment;
import cn.net.torlemex.fram.fragment.VillageFragment;
import cn.net.torlemex.fram.moudel.BaseInfoModel;
import cn.net.torlemex.fram.moudel.BaseTotalModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.ActivityCollector;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeActivity extends BaseActivity {

    @Bind(R.id.bottomBar)
    BottomBar bottombar;
    /**
     * Index into mFragments of the fragment now shown; switchFragment hides this one before
     * showing the next.
     */
    private int mCurFragmentIndex = 0;
    private FragmentTransaction mFragmentTransaction;
    private List<Fragment> mFragments;
    /**
     * Time in ms of the last Back press that showed the toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long currentTime;


    @Override
    protected int getRootViewId() {
        return R.layout.activity_home;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        initbottombar();
    }

    @Override
    public void init() {
        // Both requests are sent only when the stored token differs from the empty string.
        if(!"".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))){
            initdata();
        }

    }

    private void initdata() {
        // Sends the token explicitly, alongside the common auth_token param added in
        // BaseApplication.
        OkHttpUtils.post(Constants.BASE_URL + "api/business/myProject").params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token")).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                BaseTotalModel mBaseTotalModel = gson.fromJson(s, BaseTotalModel.class);
                // Caches values only when a body was parsed and code is 0; any other reply leaves
                // earlier cached values unchanged.
                if (mBaseTotalModel != null && mBaseTotalModel.getCode() == 0) {
                    // Each of the six project fields is saved under a preference key of the same
                    // name, overwriting the previous value.
                    SharedPreferenceUtil.getInstance().saveAllData("province", mBaseTotalModel.getData().getProvince());
                    SharedPreferenceUtil.getInstance().saveAllData("city", mBaseTotalModel.getData().getCity());
                    SharedPreferenceUtil.getInstance().saveAllData("district", mBaseTotalModel.getData().getDistrict());
                    SharedPreferenceUtil.getInstance().saveAllData("town", mBaseTotalModel.getData().getTown());
                    SharedPreferenceUtil.getInstance().saveAllData("name", mBaseTotalModel.getData().getName());
                    SharedPreferenceUtil.getInstance().saveAllData("area", mBaseTotalModel.getData().getArea());
                }
            }
        });
        // Runs in parallel with the request above; neither waits for the other, and each writes
        // its own keys.
        OkHttpUtils.post(Constants.BASE_URL + "api/member/getInfo").params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token")).tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                BaseInfoModel mBaseInfoModel = gson.fromJson(s, BaseInfoModel.class);
                if (mBaseInfoModel != null && mBaseInfoModel.getCode() == 0) {
                    SharedPreferenceUtil.getInstance().saveAllData("project_type", mBaseInfoModel.getData().getProject_type());
                    SharedPreferenceUtil.getInstance().saveAllData("project_name", mBaseInfoModel.getData().getProject_name());
                    SharedPreferenceUtil.getInstance().saveAllData("username", mBaseInfoModel.getData().getUsername());
                    SharedPreferenceUtil.getInstance().saveAllData("plogo", mBaseInfoModel.getData().getPlogo());
                    SharedPreferenceUtil.getInstance().saveAllData("address", mBaseInfoModel.getData().getAddress());
                    // equals is called on the literal, so a null is_seller takes the else branch
                    // and stores login "1".
                    if ("1".equals(mBaseInfoModel.getData().getIs_seller())) {
                        SharedPreferenceUtil.getInstance().saveAllData("login", "0");                 //0为申请商户状态
                    } else {
                        SharedPreferenceUtil.getInstance().saveAllData("login", "1");
                    }
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initbottombar() {
        // List order fixes the tab mapping: 0 home, 1 extension, 2 village, 3 mine, as used in the
        // listener below.
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new GeneralizationFragment());
        mFragments.add(new VillageFragment());
        mFragments.add(new MineFragment());
        bottombar.setActiveTabColor(getResources().getColor(R.color.tab_selected));
        bottombar.setInActiveTabColor(getResources().getColor(R.color.tab_unselected));
        bottombar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                // Tab ids not listed fall to default and leave the shown fragment unchanged.
                switch (tabId) {
                    case R.id.tab_home:
                        switchFragment(0, null);
                        break;
                    case R.id.tab_extension:
                        switchFragment(1, null);
                        break;
                    case R.id.tab_village:
                        switchFragment(2, null);
                        break;
                    case R.id.tab_mine:
                        switchFragment(3, null);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Hides the current fragment and shows the one at index in one transaction, adding it to
     * fl_home only the first time. Fragments are not recreated, so each keeps its views between
     * switches. Example: with home (0) current, a village tap hides home, adds and shows village,
     * and sets mCurFragmentIndex to 2.
     */
    public void switchFragment(int index, Bundle data) {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment preFrag = mFragments.get(mCurFragmentIndex);
        // Guarded because the current fragment may not have been added yet, as on the first
        // switch, when nothing has been shown.
        if (preFrag.isAdded() && !preFrag.isHidden()) {
            mFragmentTransaction.hide(mFragments.get(mCurFragmentIndex));
        }

        Fragment curFrag = mFragments.get(index);
        if (!curFrag.isAdded()) {
            mFragmentTransaction.add(R.id.fl_home, curFrag);
        }

        // Replaces the fragment's arguments on every switch; the tab listener passes null.
        curFrag.setArguments(data);
        mFragmentTransaction.show(curFrag);
        mFragmentTransaction.commit();
        // Updated last so the next call hides this fragment; repeating the same index hides and
        // re-shows it within one transaction, leaving it visible.
        mCurFragmentIndex = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate, so the layout must already be set by the base class.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 10 000 and 11 200 ms are 1 200 ms apart, under 1 500, so the second
        // closes every activity; a press at 12 000 ms, 2 000 ms after the first, only shows the
        // toast again.
        if (System.currentTimeMillis() - currentTime < 1500) {
            ActivityCollector.finishAll();
        } else {
            // Only the toast branch records the time, so each window of 1.5 seconds is measured
            // from the last press that showed the toast.
            currentTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次推出程序", Toast.LENGTH_SHORT).show();
        }
    }
}
