/*
 * Shows a banner pager, a horizontal row of category buttons and a two-column grid of products
 * that pages through a server list inside a pull-to-refresh layout. init builds the banner, then
 * the buttons, then the grid. The button reply marks the first category and only then starts the
 * first product load. Category taps, refresh and load-more all change the shared page and cate_id
 * and call getdata, which appends each accepted reply to the product adapter.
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

public class ServiceproductsActivity extends BaseActivity {

    @Bind(R.id.RollPagerView)
    RollPagerView mRollPagerView;
    /**
     * Banner adapter; getBanner fills its images once the banner reply arrives.
     */
    private TestNormalAdapter mTestNormalAdapter;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rec)
    RecyclerView mRecyclerView;
    /**
     * Holds the products of every page loaded so far for the marked category; category taps and
     * refresh clear it.
     */
    private ProductsAdapter mProductsAdapter;
    /**
     * Item count of the last accepted page. It starts at 0, so a load-more before any page has
     * arrived only closes the footer.
     */
    private int length;
    /**
     * page is the page number getdata sends. Refresh and category taps reset it to 1, load-more
     * adds one, and failures give it back.
     */
    private int page = 1, pagesize = 10;
    @Bind(R.id.list_empty)
    ImageView listEmpty;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ButtonAdapter mButtonAdapter;
    /**
     * The marked category: the first one once the buttons have loaded, then the tapped one. Empty
     * while there is none.
     */
    private String cate_id = "";
    @Bind(R.id.button_rec)
    RecyclerView buttonRec;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_serviceproducts;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("服务产品");
    }

    @Override
    public void init() {
        // The button reply starts the first getdata and fills mProductsAdapter, so it relies on
        // initRecyclerView having run by the time that callback arrives.
        initbanner();
        inintbutton();
        initRecyclerView();
    }

    private void inintbutton() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        buttonRec.setLayoutManager(mLayoutManager);
        mButtonAdapter = new ButtonAdapter();
        buttonRec.setAdapter(mButtonAdapter);
        getbuitton();
        mButtonAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                cate_id = mButtonAdapter.list.get(position).getCate_id();
                for (int i = 0; i < mButtonAdapter.list.size(); i++) {
                    if (position == i) {
                        mButtonAdapter.list.get(i).setIsc(true);
                    } else {
                        mButtonAdapter.list.get(i).setIsc(false);
                    }
                }
                mButtonAdapter.notifyDataSetChanged();
                page = 1;
                mProductsAdapter.list.clear();
                mProductsAdapter.notifyDataSetChanged();
                listEmpty.setVisibility(View.GONE);
                getdata();
            }
        });
    }

    /**
     * Requests the categories of type 1 with the stored auth token. Code 0 replaces the button
     * list and marks its first entry. Any other reply leaves cate_id as it was, empty at first,
     * and products still load.
     */
    private void getbuitton() {
        OkHttpUtils.getInstance()// 必须调用初始化
                .post(Constants.BASE_URL + "api/v2/goods/get_cate")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("cate_type", "1").
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        GoodButtonModel mGoodButtonModel = gson.fromJson(s, GoodButtonModel.class);
                        if (mGoodButtonModel != null) {
                            if (mGoodButtonModel.getCode() == 0) {
                                // The click handler reads this same list, so a position tapped
                                // later maps to these entries.
                                mButtonAdapter.list = mGoodButtonModel.getData();
                                if (mButtonAdapter.list.size() > 0) {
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
        // Vertical scrolling is turned off in the grid, so it never scrolls its rows by itself.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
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
                // Passes the tapped product to the detail screen as a Serializable extra, so the
                // item type has to be Serializable.
                startActivity(new Intent(ServiceproductsActivity.this, ProductDetailsActivity.class).putExtra("details", mProductsAdapter.list.get(position)));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mProductsAdapter.list.clear();
                mProductsAdapter.notifyDataSetChanged();
                listEmpty.setVisibility(View.GONE);
                getdata();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pagesize 10, a last page of 10 items asks for the next page. A page of 4
                // means there is nothing more, so the footer closes without a request.
                if (length == pagesize) {
                    page = page + 1;
                    listEmpty.setVisibility(View.GONE);
                    getdata();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Posts page, pagesize, goods_type 1 and cate_id. A reply with code 0 stores its item count in
     * length and appends the items. The empty image shows only when the whole list is still empty
     * after that.
     */
    private void getdata() {
        // The page and category this request is for; a reply that comes after they changed is dropped.
        final int p = page;
        final String c = cate_id;
        OkHttpUtils.getInstance()// 必须调用初始化
                .post(Constants.BASE_URL + "api/v2/goods/getList")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("page", page)
                .params("pagesize", pagesize)
                .params("goods_type", "1")
                .params("cate_id", cate_id).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // For example, a page-2 reply that lands after a refresh has set page back
                        // to 1 is ignored, so its items never join the new list.
                        if (p != page || !c.equals(cate_id)) return;
                        Gson gson = new Gson();
                        GoodModel mGoodModel = gson.fromJson(s, GoodModel.class);
                        if (mGoodModel != null) {
                            if (mGoodModel.getCode() == 0) {
                                length = mGoodModel.getData().getData().size();
                                mProductsAdapter.list.addAll(mGoodModel.getData().getData());
                                // Once the views are unbound, listEmpty is null; the items are
                                // still appended, but the adapter is not notified.
                                if (listEmpty != null) {
                                    if (mProductsAdapter.list.size() == 0) {
                                        listEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        listEmpty.setVisibility(View.GONE);
                                    }
                                    mProductsAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A non-zero code shows the server's info text; the list and
                                // length stay as they were, and the next load-more asks for this
                                // page again.
                                if (page > 1) page--;
                                ToastUtils.showToastShort(ServiceproductsActivity.this, mGoodModel.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        // Runs after success and failure alike, so the refresh and load-more
                        // indicators close either way. A load-more that moved page from 2 to 3 and
                        // then failed sets it back to 2. The p == page test leaves a newer
                        // request's page untouched.
                        super.onAfter(s, e);
                        // A failed load-more gives its page back.
                        if (e != null && p == page && page > 1) page--;
                        // Null after unbind, when there is no indicator left to close.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }


    private void initbanner() {
        // The request goes out before the adapter is attached; the reply updates the adapter
        // through setImgs and notifyDataSetChanged.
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
        // Requests the banner images for pid 1. Only code 0 replaces the adapter's images; any
        // other reply keeps what it has.
        OkHttpUtils.getInstance()// 必须调用初始化
                .get(Constants.BASE_URL + "api/config/getBanner")
                .params("pid", "1")
                .tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                BannerModel mBannerModel = gson.fromJson(s, BannerModel.class);
                if (mBannerModel != null) {
                    if (mBannerModel.getCode() == 0) {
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
        // Fills the @Bind fields through ServiceproductsActivity$$ViewBinder, after the superclass
        // setup in super.onCreate.
        ButterKnife.bind(this);
    }
}
