/*
 * Pages through the merchant's coupon applications with pull-to-refresh and load-more: page,
 * pagesize and length are shared by the two listeners and the request callback. Refresh resets
 * page to 1 and clears the list before asking again; load-more bumps page only when the last page
 * came back full. Each reply with code 0 is appended to the adapter's list, and onAfter stops both
 * spinners once the request ends.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.AppliedCouponsDetailActivity;
import cn.net.torlemex.fram.adapter.CouponMangerAdapter;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.base.UbaseActivity;
import cn.net.torlemex.fram.moudel.AppliedCouponsModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The merchant's coupon applications with their review status, page by page; the title comes
 * from the "title" extra ("申请优惠券" or "申请促销"). A row opens its details.
 */
public class ApplicationCouponActivity extends UbaseActivity {

    private RecyclerView mRecyclerView;
    private TextView listEmpty;
    private SmartRefreshLayout refreshLayout;
    private CouponMangerAdapter mCouponMangerAdapter;
    /**
     * 1-based page number sent with each request; only refresh sets it back to 1.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Size of the last page received; load-more asks for the next page only after a full one.
     */
    private int length;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_application_coupon;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        mRecyclerView = (RecyclerView) findViewById(R.id.rec);
        listEmpty = (TextView) findViewById(R.id.list_empty);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCouponMangerAdapter = new CouponMangerAdapter();
        mRecyclerView.setAdapter(mCouponMangerAdapter);
        // A tap passes the tapped row's item itself to the detail screen as the "coupon" extra,
        // read from the same list the adapter draws.
        mCouponMangerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                startActivity(new Intent(ApplicationCouponActivity.this, AppliedCouponsDetailActivity.class)
                        .putExtra("coupon", mCouponMangerAdapter.list.get(position)));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // The list is cleared before the request, so the fresh first page is not appended
                // after stale rows.
                mCouponMangerAdapter.list.clear();
                listEmpty.setVisibility(View.GONE);
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With pagesize 10, a page of 10 rows sets length to 10 and the next pull asks for
                // page + 1; a page of 7 sets length to 7, so a later pull just closes the footer
                // with no request and the list is treated as complete.
                if (length == pagesize) {
                    page++;
                    getList();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        getList();
    }

    /**
     * 获取优惠券申请列表
     */
    private void getList() {
        // Each call posts the stored token with the current page and pagesize; the reply nests the
        // rows under data.data.
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/business/getAppliedCouponList")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("page", page)
                .params("pagesize", pagesize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AppliedCouponsModel model = new Gson().fromJson(s, AppliedCouponsModel.class);
                        if (model == null) {
                            return;
                        }
                        if (model.getCode() == 0) {
                            // length is taken from the inner data list before it is appended; a
                            // reply with another code leaves length as it was.
                            length = model.getData().getData().size();
                            mCouponMangerAdapter.list.addAll(model.getData().getData());
                            listEmpty.setVisibility(mCouponMangerAdapter.list.isEmpty() ? View.VISIBLE : View.GONE);
                            mCouponMangerAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToastShort(ApplicationCouponActivity.this, model.getInfo());
                        }
                    }

                    // onAfter runs once the request is over, on success or failure, so both the
                    // footer and the header stop spinning whichever gesture started the request.
                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
