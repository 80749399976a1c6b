/*
 * Shows a paged list of income or expense records fetched from the server, with two tabs sharing
 * one RecyclerView and one SmartRefreshLayout. Both adapters are built once. A tab switch, a
 * pull-to-refresh or a date range arriving through EventBus resets page to 1, empties the list and
 * calls getIncomeList or getexpenditureList. Those post page, pagesize and the range, append the
 * parsed rows and toggle the empty image. The type, page, length, start, end and request fields
 * are shared by both loaders, so paging state is kept for one tab at a time. Tapping a row opens
 * IorderDetailsActivity with that row and its kind.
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
import cn.net.torlemex.fram.adapter.ExpenditureAdapter;
import cn.net.torlemex.fram.adapter.IncomeAdapter;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.base.UbaseActivity;
import cn.net.torlemex.fram.moudel.ExpenditureModel;
import cn.net.torlemex.fram.moudel.IncomModel;
import cn.net.torlemex.fram.moudel.evenbus.TimeEvenbus;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IncomeExpenditureActivity extends UbaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_time)
    TextView addTime;
    @Bind(R.id.cash)
    TextView cash;
    @Bind(R.id.rec)
    RecyclerView mRecyclerView;
    @Bind(R.id.list_empty)
    ImageView listEmpty;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.add)
    ImageView add;
    private IncomeAdapter mIncomeAdapter;
    private ExpenditureAdapter mExpenditureAdapter;
    /**
     * Compared only with equals("1"), so any other value sends refresh and load-more to the
     * expense list.
     */
    private String type = "1";//1收入。2支出
    private int page = 1;//第几页，从1开始。
    private int pagesize = 10;//每页显示数量
    /**
     * start and end stay empty until a date event of type "0" sets them. They are sent as they are
     * with every list request.
     */
    private String start = "";//开始时间
    private String end = "";//结束时间
    /**
     * Row count of the last page that came back with code 0 from either list. It starts at 0, so
     * load-more asks for nothing until a page has arrived, and only a page of exactly pagesize
     * rows allows one more.
     */
    private int length;
    /**
     * Counts the list requests of both tabs; a reply to any but the latest is dropped, so a
     * refresh, tab or date change while a page is on its way does not add it to the new list.
     */
    private int request;
    @Bind(R.id.view_1)
    View view1;
    @Bind(R.id.view_2)
    View view2;


    @Override
    protected int getRootViewId() {
        return R.layout.activity_income_expenditure;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("收支流水");
    }

    @Override
    public void init() {
        initRecyclerView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));//线性布局
        mIncomeAdapter = new IncomeAdapter();
        mExpenditureAdapter = new ExpenditureAdapter();
        // The first income page is requested here with an empty range, so the screen opens on the
        // income tab. Its rows land in mIncomeAdapter.list, which the next line attaches.
        getIncomeList();
        mRecyclerView.setAdapter(mIncomeAdapter);

        mIncomeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes the adapter's list. The cast needs the item class to implement
                // Serializable; otherwise a ClassCastException is thrown on tap.
                startActivity(new Intent(IncomeExpenditureActivity.this, IorderDetailsActivity.class)//订单详情
                        .putExtra("type", "1")
                        .putExtra("details", (Serializable) mIncomeAdapter.list.get(pos)));
            }
        });
        mExpenditureAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                startActivity(new Intent(IncomeExpenditureActivity.this, IorderDetailsActivity.class)//支出订单详情
                        .putExtra("type", "2")
                        .putExtra("details", (Serializable) mExpenditureAdapter.list.get(pos)));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties both lists, not just the visible one, and hides the empty image
                // until the reply decides it. Page 1 then goes to whichever tab type names.
                page = 1;
                mIncomeAdapter.list.clear();
                mExpenditureAdapter.list.clear();
                mIncomeAdapter.notifyDataSetChanged();
                mExpenditureAdapter.notifyDataSetChanged();
                listEmpty.setVisibility(View.GONE);
                if ("1".equals(type)) {
                    getIncomeList();

                } else {
                    getexpenditureList();
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pagesize 10, a last page of 10 rows asks for page+1. A page of 7 rows ends
                // paging, and the spinner is stopped here because no request will run to stop it.
                // A failed page is taken back in the request, so the next load-more asks again.
                if (length == pagesize) {
                    // page rises before the request, so it names the page just asked for and is
                    // taken back if that request fails.
                    page++;
                    listEmpty.setVisibility(View.GONE);
                    if ("1".equals(type)) {
                        getIncomeList();

                    } else {
                        getexpenditureList();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }

            }
        });

    }

    /**
     * 收入
     */
    private void getIncomeList() {
        Log.e("时间获取收入列表", start + "||" + end);
        // Taking a new number makes this call the latest one. onSuccess compares it with request,
        // which any later call from either tab moves on.
        final int current = ++request;
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/business/getRevenue")
                .params("auth_token", SharedPreferenceUtil
                        .getInstance()
                        .getUserSharedPre("auth_token"))
                .params("page", page)
                .params("pagesize", pagesize)
                .params("start", start)
                .params("end", end)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A stale reply leaves the list, length and page alone.
                        if (current != request) {
                            return;
                        }
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, and then nothing is added or shown.
                        final IncomModel mIncomModel = gson.fromJson(s, IncomModel.class);
                        if (mIncomModel != null) {
                            if (mIncomModel.getCode() == 0) {
                                // For example, a page of 10 rows sets length to 10 and lets
                                // load-more ask for the next page, while 4 rows set 4 and end
                                // paging.
                                length = mIncomModel.getData().getData().size();
                                mIncomeAdapter.list.addAll(mIncomModel.getData().getData());
                                // listEmpty is null only after the binder's unbind has cleared it.
                                // The rows are still added then, but no view is touched.
                                if (listEmpty != null) {
                                    // The check is on the whole accumulated list, so an empty page
                                    // 2 after ten rows keeps the image hidden. Only an empty list
                                    // overall shows it.
                                    if (mIncomeAdapter.list.size() == 0) {
                                        listEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        listEmpty.setVisibility(View.GONE);

                                    }
                                    mIncomeAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A non-zero code shows the server's info text, leaves the list
                                // and length unchanged and takes the page back.
                                if (page > 1) {
                                    page--;
                                }
                                ToastUtils.showToastShort(IncomeExpenditureActivity.this, mIncomModel.getInfo());
                            }

                        }
                    }


                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // e is non-null when the call failed. Page 1 is never lowered, so a failed
                        // first load is simply asked for again by the next refresh.
                        if (e != null && page > 1) {
                            page--;
                        }
                        // Both spinners are stopped because the same request serves the first
                        // load, refresh and load-more. refreshLayout is null once unbound, which
                        // this check allows for.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 支出
     */
    private void getexpenditureList() {
        Log.e("时间获取支出列表", start + "||" + end);
        final int current = ++request;
        // Same flow as getIncomeList, but against the expenses endpoint, parsed as
        // ExpenditureModel into mExpenditureAdapter. It shares page, length and the request
        // counter with the income loader.
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/Business/getExpenses")
                .params("auth_token", SharedPreferenceUtil
                        .getInstance()
                        .getUserSharedPre("auth_token"))
                .params("page", page)
                .params("pagesize", pagesize)
                .params("start", start)
                .params("end", end)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (current != request) {
                            return;
                        }
                        Gson gson = new Gson();
                        final ExpenditureModel mExpenditureModel = gson.fromJson(s, ExpenditureModel.class);
                        if (mExpenditureModel != null) {
                            if (mExpenditureModel.getCode() == 0) {
                                // length is overwritten by whichever tab's reply came back last.
                                length = mExpenditureModel.getData().getData().size();
                                mExpenditureAdapter.list.addAll(mExpenditureModel.getData().getData());
                                if (listEmpty != null) {
                                    if (mExpenditureAdapter.list.size() == 0) {
                                        listEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        listEmpty.setVisibility(View.GONE);

                                    }
                                    mExpenditureAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // As in the income loader, a non-zero code takes the page back and
                                // shows the server's info text without touching the list.
                                if (page > 1) {
                                    page--;
                                }
                                ToastUtils.showToastShort(IncomeExpenditureActivity.this, mExpenditureModel.getInfo());
                            }

                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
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

    @OnClick({R.id.RadioButton_1, R.id.RadioButton_2, R.id.add, R.id.add_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Income tab: the first underline shows, the second keeps its space but hides, and the
            // add button goes away. The list is cleared before the adapter is reattached, so page
            // 1 starts a fresh list.
            case R.id.RadioButton_1:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                add.setVisibility(View.GONE);
                type = "1";
                page = 1;
                mIncomeAdapter.list.clear();
                mRecyclerView.setAdapter(mIncomeAdapter);
                getIncomeList();
                break;
            // Mirrors the income case for expenses and also shows the add button, which appears
            // only on this tab.
            case R.id.RadioButton_2:
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                add.setVisibility(View.VISIBLE);
                type = "2";
                page = 1;
                mExpenditureAdapter.list.clear();
                mRecyclerView.setAdapter(mExpenditureAdapter);
                getexpenditureList();
                break;
            case R.id.add:
                launch(IncomeRecordsActivity.class);
                break;
            case R.id.add_time:
                launch(ChooseTimeActivity.class);
                break;

        }
    }

    /**
     * Without a thread mode the handler runs on the posting thread, and it changes views, so these
     * events need to be posted from the main thread.
     */
    @Subscribe
    public void onEvent(TimeEvenbus event) {


        // Type "0" carries a new range for the current tab, and type "1" switches to the expense
        // list. Any other type is ignored.
        if ("0".equals(event.getType())) {
            // The label joins both ends with a separator character. The same two strings become
            // start and end for every later request.
            addTime.setText(event.getStarttime() + "至" + event.getEndtime());
            start = event.getStarttime();
            end = event.getEndtime();
            page = 1;
            if ("1".equals(type)) {
                mIncomeAdapter.list.clear();
                // Setting the adapter again makes the RecyclerView redraw from the list that was
                // just cleared.
                mRecyclerView.setAdapter(mIncomeAdapter);
                getIncomeList();
            } else {
                mExpenditureAdapter.list.clear();
                mRecyclerView.setAdapter(mExpenditureAdapter);
                getexpenditureList();
            }

        } else if ("1".equals(event.getType())) {
            // The range is kept; only the tab type, the page and the expense list are reset before
            // reloading.
            add.setVisibility(View.VISIBLE);
            type = "2";
            page = 1;
            mExpenditureAdapter.list.clear();
            mRecyclerView.setAdapter(mExpenditureAdapter);
            getexpenditureList();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy limit onEvent to the activity's
        // lifetime. Without the unregister, EventBus would keep a reference to the finished
        // activity.
        EventBus.getDefault().register(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
