/*
 * Shows a paged list of fund settlements, either settled or unsettled, fetched from the server
 * into a RecyclerView. init sets up the list, hooks refresh and load-more on the
 * SmartRefreshLayout and starts the first request, while the two radio buttons switch
 * settle_status and restart from page one. getList posts the current page, page size and status
 * with the stored auth token. Its callback appends a successful page to the adapter's list, shows
 * the empty image when the list stays empty and stops the spinners. page, length, settle_status
 * and request are shared by the listeners and the callback, and tapping a row opens its details
 * screen.
 */
package cn.net.torlemex.fram.activity.home_button_2;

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
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.adapter.FundSettlementAdapter;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.base.UbaseActivity;
import cn.net.torlemex.fram.moudel.FundSettlementModel;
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

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 资金结算
 */
public class FundSettlementActivity extends UbaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rec)
    RecyclerView mRecyclerView;
    @Bind(R.id.list_empty)
    ImageView listEmpty;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.view_1)
    View view1;
    @Bind(R.id.view_2)
    View view2;
    /**
     * Sent as settle_status; it starts on the first radio button's value, "is_settled", and the
     * second button sets "no_settled".
     */
    private String settle_status = "is_settled";
    /**
     * Page number sent with each request, starting at 1; load-more raises it and a failed page
     * puts it back, never below 1.
     */
    private int page = 1;
    /**
     * Size of the last page that came back with code 0; load-more compares it with pagesize. It
     * starts at 0 and is not reset on refresh or tab switch.
     */
    private int length;
    private int pagesize = 10;
    /**
     * Counts the list requests; a reply to any but the latest is dropped, so a tab switch or a
     * refresh while a page is on its way does not add it to the new list.
     */
    private int request;
    private FundSettlementAdapter mFundSettlementAdapter;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_fund_settlement;
    }


    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("资金结算");
    }

    @Override
    public void init() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The list does not scroll vertically on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mFundSettlementAdapter = new FundSettlementAdapter();
        // getList needs mFundSettlementAdapter created first, since its callback appends to the
        // adapter's list.
        getList();
        mRecyclerView.setAdapter(mFundSettlementAdapter);
        mFundSettlementAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row goes out as a Serializable extra under "details", so every list element
                // must be Serializable or the cast throws ClassCastException.
                startActivity(new Intent(FundSettlementActivity.this, SettlementDetailsActivity.class).putExtra("details", (Serializable) mFundSettlementAdapter.list.get(position)));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over: page 1, an empty list, and the empty image hidden until the
                // reply decides.
                page = 1;
                mFundSettlementAdapter.list.clear();
                mFundSettlementAdapter.notifyDataSetChanged();
                listEmpty.setVisibility(View.GONE);
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 上一页满页时才可能还有下一页
                if (length == pagesize) {
                    // Example with pagesize 10: page 1 returned 10 rows, so length is 10 and page
                    // 2 is asked for; had it returned 7, only the spinner is stopped.
                    page = page + 1;
                    listEmpty.setVisibility(View.GONE);
                    getList();
                } else {
                    // No request is made here, so finishLoadMore must be called or the spinner
                    // would keep turning.
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 获取结算列表
     */
    private void getList() {
        // Each call takes a new number; the callback compares it with request to tell whether a
        // newer call has started since.
        final int current = ++request;
        // Sends the auth token from shared preferences along with page, settle_status and pagesize
        // as POST parameters.
        OkHttpUtils.post(Constants.BASE_URL + "api/Business/settle_list")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("page", page)
                .params("settle_status", settle_status)
                .params("pagesize", pagesize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (current != request) {
                            return;
                        }
                        Log.d("Settle", "结算信息：" + s);
                        Gson gson = new Gson();
                        // Gson maps the whole reply onto FundSettlementModel; the rows sit at
                        // data.data.
                        FundSettlementModel mfundSettlementModel = gson.fromJson(s, FundSettlementModel.class);
                        if (mfundSettlementModel != null) {
                            // Only code 0 carries a list; any other code just shows the server's
                            // info text, leaves the list and length as they were and takes the page
                            // back.
                            if (mfundSettlementModel.getCode() == 0) {
                                // length takes the size of this page alone, so load-more judges
                                // the latest page and not the whole list.
                                length = mfundSettlementModel.getData().getData().size();
                                mFundSettlementAdapter.list.addAll(mfundSettlementModel.getData().getData());
                                if (listEmpty != null) {
                                    // The empty image shows only when the whole list has no rows;
                                    // a load-more page of 0 rows after 10 earlier rows keeps it
                                    // hidden.
                                    if (mFundSettlementAdapter.list.size() == 0) {
                                        listEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        listEmpty.setVisibility(View.GONE);
                                    }

                                    mFundSettlementAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (page > 1) {
                                    page--;
                                }
                                ToastUtils.showToastShort(FundSettlementActivity.this, mfundSettlementModel.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // Runs after success and failure alike, so the refresh and load-more
                        // spinners always stop; the null check covers a callback arriving after
                        // unbind. A failed page is taken back, so the next load-more asks again.
                        if (e != null && page > 1) {
                            page--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and both click handlers through the generated ViewBinder, filling
        // title, refreshLayout and the rest.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.RadioButton_1, R.id.RadioButton_2})
    public void onViewClicked(View view) {
        // Both buttons share this handler; the view id picks the tab.
        switch (view.getId()) {
            case R.id.RadioButton_1:
                // view1 and view2 mark the chosen tab; INVISIBLE keeps the other marker's space in
                // the layout.
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                // A tab switch resets the same state a refresh does, with the new status, so rows
                // of the two statuses are never mixed in one list.
                settle_status = "is_settled";
                page = 1;
                mFundSettlementAdapter.list.clear();
                mFundSettlementAdapter.notifyDataSetChanged();
                listEmpty.setVisibility(View.GONE);
                getList();
                break;
            case R.id.RadioButton_2:
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                // Same steps as the first tab, with "no_settled".
                settle_status = "no_settled";
                page = 1;
                mFundSettlementAdapter.list.clear();
                mFundSettlementAdapter.notifyDataSetChanged();
                listEmpty.setVisibility(View.GONE);
                getList();
                break;
        }
    }
}
