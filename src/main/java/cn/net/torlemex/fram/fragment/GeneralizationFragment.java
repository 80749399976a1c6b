/*
 * Promotion hub screen: a banner carousel loaded from the server, and six buttons that open
 * related screens. The root view comes from getRootViewId. onCreateView then injects the banner
 * view and click handlers, and onDestroyView unbinds them. init builds the banner adapter,
 * requests the banner data, and attaches the adapter. When the response succeeds it fills the
 * adapter, and when it fails it shows the server's message.
 */
package cn.net.torlemex.fram.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.PublishMessageActivity;
import cn.net.torlemex.fram.activity.generalization_button.BrandJoinActivity;
import cn.net.torlemex.fram.activity.generalization_button.JoinFoodVillageActivity;
import cn.net.torlemex.fram.activity.generalization_button.PhysicalProductsActivity;
import cn.net.torlemex.fram.activity.generalization_button.ServiceproductsActivity;
import cn.net.torlemex.fram.activity.home_button_2.ApplicationCouponActivity;
import cn.net.torlemex.fram.adapter.TestNormalAdapter;
import cn.net.torlemex.fram.base.BaseFragment;
import cn.net.torlemex.fram.moudel.BannerModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.google.gson.Gson;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class GeneralizationFragment extends BaseFragment {
    @Bind(R.id.RollPagerView)
    RollPagerView mRollPagerView;
    /**
     * Created in initbanner and filled by the banner request's success callback.
     */
    private TestNormalAdapter mTestNormalAdapter;


    @Override
    protected int getRootViewId() {
        return R.layout.fragment_generalization;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, View v) {

    }

    @Override
    protected void init() {
        initbanner();
    }

    /**
     * The adapter exists before the request starts, so it is non-null when onSuccess runs. The
     * response arrives through a callback, so the data can reach the adapter after it is attached
     * to the pager, and notifyDataSetChanged then refreshes it.
     */
    private void initbanner() {
        mTestNormalAdapter = new TestNormalAdapter();
        getBanner();

        mRollPagerView.setAdapter(mTestNormalAdapter);
        mRollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {



            }
        });
    }

    private void getBanner() {
        // A GET to the banner endpoint with pid set to 1. The request is tagged with this fragment
        // instance.
        OkHttpUtils.get(Constants.BASE_URL + "api/config/getBanner")
                .params("pid", "1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        // Gson returns null for an empty response body, which the null check below
                        // handles.
                        BannerModel mBannerModel = gson.fromJson(s,BannerModel.class);
                        //校验数据
                        if (mBannerModel != null) {
                            // A code of 0 means success, and the data list goes to the adapter.
                            // Any other code shows the server's info text as a short toast.
                            if (mBannerModel.getCode() == 0) {
                                mTestNormalAdapter.setImgs(mBannerModel.getData());
                                mTestNormalAdapter.notifyDataSetChanged();
                            } else {
                                //操作失败 服务器statusCode 错误码
                                ToastUtils.showToastShort(getActivity(), mBannerModel.getInfo().toString().trim());
                            }
                        }
                    }

                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the root view. Binding must come after this so that the layout's
        // views exist when ButterKnife looks them up.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding happens after the superclass's teardown and sets mRollPagerView back to null.
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves all six buttons, chosen by view id. Each case opens a different screen,
     * and an id that has no case does nothing.
     */
    @OnClick({R.id.application_promotion, R.id.brand_join, R.id.information_dissemination, R.id.join_food_village, R.id.physical_products, R.id.service_products})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.join_food_village:
                launch(JoinFoodVillageActivity.class);
                break;
            case R.id.brand_join:
                launch(BrandJoinActivity.class);
                break;
            case R.id.application_promotion:
                // Opened with an explicit Intent instead of launch, so it can pass the "title"
                // extra that names the screen.
                startActivity(new Intent(getContext(), ApplicationCouponActivity.class).putExtra("title","申请促销"));
                break;
            case R.id.information_dissemination:
                launch(PublishMessageActivity.class);
                break;
            case R.id.service_products:
                startActivity(new Intent(getContext(), ServiceproductsActivity.class));
                break;
            case R.id.physical_products:
                startActivity(new Intent(getContext(), PhysicalProductsActivity.class));
                break;
        }
    }




}
