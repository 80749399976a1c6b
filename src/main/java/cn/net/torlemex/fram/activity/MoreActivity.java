/*
 * Shows a paged news list from the api/article/getList endpoint in a RecyclerView, with
 * pull-to-refresh and load-more driven by a SmartRefreshLayout. The page, pageSize and length
 * fields are shared state between the two gesture listeners and the request callback. Refresh
 * resets to page 1 and clears the adapter. Load-more advances the page only when the last page
 * came back full. Tapping a row opens WebActivity with that item's visit_url. Every request ends
 * in onAfter, which stops both gesture indicators.
 */
package cn.net.torlemex.fram.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.adapter.NoticeAdapter;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.moudel.NoticeModel;
import cn.net.torlemex.fram.ui.Constants;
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

public class MoreActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.rec)
    RecyclerView mRecyclerView;
    @Bind(R.id.list_empty)
    ImageView listEmpty;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NoticeAdapter mNoticeAdapter;
    /**
     * One-based page sent to the server; raised before a load-more request, stepped back when a
     * request fails or returns a nonzero code, and set to 1 on refresh.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Item count of the last successful page; it starts at 0, so a load-more before any success
     * only stops the indicator without a request.
     */
    private int length;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_more;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {

        title.setText("新闻中心");

    }

    @Override
    public void init() {
        initRecyclerView();

    }

    /**
     * Sets up the list, issues the first request, then attaches the listeners; the response
     * arrives asynchronously, so it is handled the same way wherever it lands in this order.
     */
    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mNoticeAdapter = new NoticeAdapter();

        mRecyclerView.setAdapter(mNoticeAdapter);
        getnotice();

        mNoticeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(MoreActivity.this, WebActivity.class)
                        .putExtra("url", mNoticeAdapter.list.get(position).getVisit_url()
                        ).putExtra("title", "通知消息"));

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request makes the first page replace the old rows instead of
                // being appended after them; the empty image stays hidden until the response
                // decides.
                page = 1;
                mNoticeAdapter.list.clear();
                mNoticeAdapter.notifyDataSetChanged();
                listEmpty.setVisibility(View.GONE);
                getnotice();


            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 上一页满页时才继续加载下一页
                if (length == pageSize) {
                    // Example: with pageSize 10, a last page of 10 items leads here and page 2 is
                    // requested, while a page of 7 items goes to the else branch.
                    page++;
                    listEmpty.setVisibility(View.GONE);
                    getnotice();
                } else {
                    refreshLayout.finishLoadMore();//通知刷新完成
                }
            }
        });
    }

    /**
     * Fetches the current page and appends it to the adapter; a failed request or a nonzero code
     * leaves the list unchanged and steps page back, and a nonzero code shows the server's info.
     */
    private void getnotice() {
        // Page and pageSize go as query parameters, and the request carries this activity as its
        // tag.
        OkHttpUtils.get(Constants.BASE_URL + "api/article/getList")
                .params("pageSize", pageSize)
                .params("page", page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("通知消息", "onSuccess: " + s);
                        Gson gson = new Gson();
                        NoticeModel mNoticeModel = gson.fromJson(s, NoticeModel.class);
                        if (mNoticeModel != null && mNoticeModel.getCode() == 0) {
                            // The size is recorded before appending so load-more can compare this
                            // page, not the whole list, with pageSize.
                            length = mNoticeModel.getData().getData().size();
                            mNoticeAdapter.list.addAll(mNoticeModel.getData().getData());
                            if (listEmpty != null) {//暂无数据

                                // The empty image depends on the whole accumulated list, so an
                                // empty later page does not show it while earlier rows remain.
                                if (mNoticeAdapter.list.size() == 0) {
                                    listEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    listEmpty.setVisibility(View.GONE);
                                }
                            }
                            mNoticeAdapter.notifyDataSetChanged();
                        } else if (mNoticeModel != null) {
                            // Undoes the increment done before the request, so the next load-more
                            // asks for the same page again.
                            page--;
                            ToastUtils.showToastShort(MoreActivity.this, mNoticeModel.getInfo());
                        }

                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        // A failed request also steps the page back; a success or a nonzero code
                        // arrives here with e null, so page is decremented at most once per
                        // request.
                        if (e != null) {
                            page--;
                        }
                        // Both indicators are stopped because the same request serves refresh and
                        // load-more.
                        refreshLayout.finishLoadMore();//通知刷新完成
                        refreshLayout.finishRefresh();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound only after the superclass's onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
