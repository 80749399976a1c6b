/*
 * Shows a screen of physical products: a banner of images, a horizontal row of category buttons,
 * and a two-column grid of products fetched page by page from the server. The category request
 * runs first, and its reply marks the first category and starts the first product request. page,
 * cate_id and length are shared by the button taps, pull-to-refresh, load-more and the product
 * reply. Taps and refresh reset page to 1 and clear the grid before fetching. Load-more advances
 * page only while the last page came back full.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.adapter.ButtonAdapter;
import cn.net.torlemex.fram.adapter.ProductsAdapter;
import cn.net.torlemex.fram.adapter.TestNormalAdapter;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.BannerModel;
import cn.net.torlemex.fram.moudel.GoodButtonModel;
import cn.net.torlemex.fram.moudel.GoodModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.google.gson.Gson;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能介绍：实物产品
 */

public class PhysicalProductsActivity extends BaseActivity {

    @Bind(R.id.RollPagerView)
    RollPagerView mRollPagerView;
    @Bind(R.id.rec)
    RecyclerView mRecyclerView;
    @Bind(R.id.list_empty)
    ImageView listEmpty;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.button_rec)
    RecyclerView buttonRec;

    /**
     * Holds the banner images, which getBanner fills through setImgs.
     */
    private TestNormalAdapter mTestNormalAdapter;
    /**
     * Holds the grid's products; its list grows page by page and is cleared on a category tap or a
     * refresh.
     */
    private ProductsAdapter mProductsAdapter;
    private ButtonAdapter mButtonAdapter;
    /**
     * The marked category: the first one once the buttons have loaded, then the tapped one. Empty
     * while there is none.
     */
    private String cate_id = "";
    /**
     * One-based page number sent with the product request; load-more raises it and a failed page
     * gives it back.
     */
    private int page = 1;
    /**
     * Products asked for per page; a reply of exactly this many means more may follow.
     */
    private int pagesize = 10;
    /**
     * Count of products in the last page that was added, compared with pagesize by load-more.
     * Example: 10 returned, so page 2 is requested; 7 returned, so loading stops.
     */
    private int length;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_physical_products;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("实物产品");
    }

    @Override
    public void init() {
        initbanner();
        inintbutton();
        initRecyclerView();
    }

    private void inintbutton() {

        // Horizontal, so the categories sit in one scrollable row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        buttonRec.setLayoutManager(mLayoutManager);
        mButtonAdapter = new ButtonAdapter();
        buttonRec.setAdapter(mButtonAdapter);
        getbuitton();

        // A tap marks only the tapped category and reloads the grid from page 1 with that
        // category.
        mButtonAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Set before getdata, which both sends cate_id and records it so replies for the
                // previous category are dropped.
                cate_id = mButtonAdapter.list.get(position).getCate_id();
                //更新状态
                for (int i = 0; i < mButtonAdapter.list.size(); i++) {
                    if (position == i) {
                        mButtonAdapter.list.get(i).setIsc(true);
                    } else {
                        mButtonAdapter.list.get(i).setIsc(false);
                    }
                }
                mButtonAdapter.notifyDataSetChanged();
                //清空recyclerview，重新请求数据填充
                page = 1;
                // Clearing before the request keeps the new category's page 1 from being appended
                // to the old products; the empty image stays hidden until the reply decides.
                mProductsAdapter.list.clear();
                mProductsAdapter.notifyDataSetChanged();
                listEmpty.setVisibility(View.GONE);
                getdata();
            }
        });
    }

    private void getbuitton() {
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/goods/get_cate")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("cate_type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        GoodButtonModel mGoodButtonModel = gson.fromJson(s, GoodButtonModel.class);
                        // A null parse or a nonzero code leaves the buttons as they were and
                        // cate_id empty, yet getdata below still runs and sends that empty
                        // cate_id.
                        if (mGoodButtonModel != null) {
                            if (mGoodButtonModel.getCode() == 0) {
                                //数据填充到适配器
                                mButtonAdapter.list = mGoodButtonModel.getData();
                                //默认第一个选中
                                if (mButtonAdapter.list.size() > 0) {
                                    // Marking the first button keeps the row's highlight in step
                                    // with the cate_id sent by the first product request.
                                    mButtonAdapter.list.get(0).setIsc(true);
                                    cate_id = mButtonAdapter.list.get(0).getCate_id();
                                }
                                mButtonAdapter.notifyDataSetChanged();
                            }
                        }
                        // The products load once the marked category is known.
                        getdata();
                    }
                });
    }

    private void initRecyclerView() {

        //设置布局管理器
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            // The grid never scrolls vertically by itself; vertical drags are left to the views
            // around it.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mProductsAdapter = new ProductsAdapter();
        mRecyclerView.setAdapter(mProductsAdapter);

        mProductsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped product under the key "details", which ProductDetailsActivity
                // reads back with getSerializableExtra.
                startActivity(new Intent(PhysicalProductsActivity.this, ProductDetailsActivity.class)
                        .putExtra("details", mProductsAdapter.list.get(position)));
            }
        });

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at page 1 of the current category, clearing the grid first
                // so the reply replaces the products instead of appending to them.
                page = 1;
                mProductsAdapter.list.clear();
                mProductsAdapter.notifyDataSetChanged();
                listEmpty.setVisibility(View.GONE);
                getdata();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // length keeps its last value when a request fails, so after a failed full page
                // the next load-more asks for that same page again.
                if (length == pagesize) {//如果返回的list比请求的list少,说明没有更多数据了
                    page++;
                    listEmpty.setVisibility(View.GONE);
                    getdata();
                } else {
                    refreshLayout.finishLoadMore();//加载完毕
                }
            }
        });
    }

    private void getdata() {
        // The page and category this request is for; a reply that comes after they changed is dropped.
        final int p = page;
        final String c = cate_id;
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/goods/getList")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("page", page)
                .params("pagesize", pagesize)
                .params("goods_type", "2")
                .params("cate_id", cate_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Example: page 2 of category A is in flight when category B is tapped.
                        // page becomes 1 and cate_id becomes B, so A's reply fails this check and
                        // adds nothing.
                        if (p != page || !c.equals(cate_id)) return;
                        Gson gson = new Gson();
                        GoodModel mGoodModel = gson.fromJson(s, GoodModel.class);
                        if (mGoodModel != null) {
                            if (mGoodModel.getCode() == 0) {
                                // Recorded before appending; a short page with fewer than pagesize
                                // items ends load-more.
                                length = mGoodModel.getData().getData().size();
                                //数据填充到适配器
                                mProductsAdapter.list.addAll(mGoodModel.getData().getData());
                                if (listEmpty != null) {
                                    // Tests the whole list, not just this page, so the empty image
                                    // shows only when page 1 itself came back with zero items.
                                    if (mProductsAdapter.list.size() == 0) {
                                        listEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        listEmpty.setVisibility(View.GONE);
                                    }
                                    mProductsAdapter.notifyDataSetChanged();
                                }

                            } else {
                                // The failed page is asked for again by the next load-more.
                                if (page > 1) page--;
                                //弹出错误信息
                                ToastUtils.showToastShort(PhysicalProductsActivity.this, mGoodModel.getInfo());
                            }
                        }
                    }

                    // Runs after both success and failure, so the refresh or load-more spinner
                    // always stops; a failed load-more gives its page back.
                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // Only a transport failure (e set) gives the page back here, and only if
                        // no tap or refresh has moved page since the request; page 1 is never
                        // lowered.
                        if (e != null && p == page && page > 1) page--;
                        if (refreshLayout != null) {
                            // Both spinners are stopped, whichever one started the request.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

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
        OkHttpUtils.get(Constants.BASE_URL + "api/config/getBanner")
                .params("pid", "1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BannerModel mBannerModel = gson.fromJson(s, BannerModel.class);
                        // On a null parse or a nonzero code the banner gets no images and no
                        // message is shown.
                        if (mBannerModel != null) {
                            if (mBannerModel.getCode() == 0) {
                                //数据填充到适配器
                                mTestNormalAdapter.setImgs(mBannerModel.getData());
                                mTestNormalAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through PhysicalProductsActivity$$ViewBinder, after
        // super.onCreate has run.
        ButterKnife.bind(this);
    }
}
