/*
 * Shows a paged list of claimable coupons fetched from the server and lets the user open a
 * coupon's detail screen or claim it, with pull-to-refresh and load-more. init builds the adapter
 * and requests the first page. Every load goes through getList, which sends the shared page and
 * pagesize fields and appends the results to the adapter's list. Refresh and a successful claim
 * reset page to 1 and empty the list before reloading. The size of the last returned page, kept in
 * length, decides whether load-more asks for another page.
 */
package cn.net.torlemex.fram.activity.banner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.adapter.BuyCouponAdapter;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.base.BaseModel;
import cn.net.torlemex.fram.moudel.BuyCouponModel;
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

public class BuyCouponActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rec)
    RecyclerView mRecyclerView;
    @Bind(R.id.list_empty)
    ImageView listEmpty;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BuyCouponAdapter mBuyCouponAdapter;
    /**
     * One-based page index sent to the server; load-more raises it, refresh and a claim reset it
     * to 1, and a failed request steps it back by one.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Item count of the last successful page: 10 of 10 means more may exist, so load-more asks for
     * page+1, while 7 of 10 stops it.
     */
    private int length;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_buy_coupon;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("优惠券领取");
    }

    @Override
    public void init() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The list itself never scrolls, so it does not take vertical drags.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mBuyCouponAdapter = new BuyCouponAdapter();
        // getList runs asynchronously, so the adapter can still be attached after this call;
        // results arrive later and are shown through notifyDataSetChanged.
        getList();
        mRecyclerView.setAdapter(mBuyCouponAdapter);
        // Tapping a row opens the detail screen and passes that row's coupon under the key
        // "coupon", which CouponDetailsActivity reads back as a Serializable.
        mBuyCouponAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(BuyCouponActivity.this, CouponDetailsActivity.class)
                        .putExtra("coupon", mBuyCouponAdapter.list.get(position)));
            }
        });
        // The adapter's second click callback claims the coupon at that position by its id.
        mBuyCouponAdapter.setmOnItClickListener(new BuyCouponAdapter.OnItClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                apply_coupons(mBuyCouponAdapter.list.get(position).getId());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and redrawn before the request so old rows never mix with
                // the new first page, and the empty image stays hidden until getList decides
                // again.
                page = 1;
                mBuyCouponAdapter.list.clear();
                mBuyCouponAdapter.notifyDataSetChanged();
                listEmpty.setVisibility(View.GONE);
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only a full last page hints at another; otherwise the load-more spinner stops at
                // once and no request is sent.
                if (length == pagesize) {
                    page += 1;
                    listEmpty.setVisibility(View.GONE);
                    getList();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Posts a claim for one coupon with the stored auth token. On code 0 the server's message is
     * shown and the whole list is reloaded from page 1; on any other code only the message is
     * shown. A null parse result does nothing.
     */
    private void apply_coupons(String coupons_id) {
        OkHttpUtils.post(Constants.BASE_URL + "api/business/apply_coupons")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("coupons_id", coupons_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseModel mBaseModel = gson.fromJson(s, BaseModel.class);
                        if (mBaseModel != null) {
                            if (mBaseModel.getCode() == 0) {
                                ToastUtils.showToastShort(BuyCouponActivity.this, mBaseModel.getInfo());
                                page = 1;
                                mBuyCouponAdapter.list.clear();
                                mBuyCouponAdapter.notifyDataSetChanged();
                                getList();
                            } else {
                                ToastUtils.showToastShort(BuyCouponActivity.this, mBaseModel.getInfo());
                            }
                        }
                    }
                });
    }

    /**
     * Asks for the current page and appends its items to the adapter's list, so a caller that
     * wants a fresh list must clear it and set page to 1 first.
     */
    private void getList() {
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/business/getApplyCouponList")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("page", page)
                .params("pagesize", pagesize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BuyCouponModel mBuyCouponModel = gson.fromJson(s, BuyCouponModel.class);
                        if (mBuyCouponModel != null) {
                            if (mBuyCouponModel.getCode() == 0) {
                                // Saved before appending so that load-more can compare this page's
                                // size with pagesize.
                                length = mBuyCouponModel.getData().getData().size();
                                mBuyCouponAdapter.list.addAll(mBuyCouponModel.getData().getData());
                                // The items are already added at this point; if the views have
                                // been unbound, only the screen update is skipped.
                                if (null != listEmpty) {
                                    // The empty image follows the whole accumulated list rather
                                    // than this page, so an empty later page keeps it hidden.
                                    if (mBuyCouponAdapter.list.size() == 0) {
                                        listEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        listEmpty.setVisibility(View.GONE);
                                    }
                                    mBuyCouponAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // The page was not loaded, so the next load-more asks for it again.
                                page--;
                                ToastUtils.showToastShort(BuyCouponActivity.this, mBuyCouponModel.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        if (e != null) {
                            page--;
                        }
                        if (null != refreshLayout) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from this activity's view hierarchy through
        // BuyCouponActivity$$ViewBinder.
        ButterKnife.bind(this);
    }


}
