/*
 * Shows the merchant's paid but unsettled reservation orders in a paged list, with two tabs that
 * switch the server-side status filter. onCreate reads the stored "login" flag and redirects users
 * who are not logged in or not merchants. For everyone else it wires the adapter, item clicks,
 * pull-to-refresh and load-more, then fetches the first page. getOrderList sends currentPage and
 * status, filters the reply, appends the kept rows to mDataBeanList and advances the page. Refresh
 * and tab clicks both reset currentPage, hasMore and the list before fetching. mDataBeanList is
 * the same list the adapter reads, so every change is followed by notifyDataSetChanged.
 */
package cn.net.torlemex.fram.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.home_button_1.PlatformEntryActivity;
import cn.net.torlemex.fram.activity.home_button_2.SettleAccountsActivity;
import cn.net.torlemex.fram.activity.login.LoginActivity;
import cn.net.torlemex.fram.base.BbaseActivity;
import cn.net.torlemex.fram.moudel.PreOrderListModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 预订管理Activity
 */
public class PreOrderManagerActivity extends BbaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.pre_order_list_view)
    ListView preOrderListView;
    @Bind(R.id.pre_order_smart_refresh_layout)
    SmartRefreshLayout preOrderSmartRefreshLayout;
    @Bind(R.id.view_1)
    View view1;
    @Bind(R.id.view_2)
    View view2;
    private PreOrderListAdapter mOrderListAdapter;
    /**
     * Stays null when onCreate redirects, because it is only created in the merchant branch; the
     * adapter holds this same list, not a copy.
     */
    private List<PreOrderListModel.DataBeanX.DataBean> mDataBeanList;

    /**
     * 当前页码
     */
    private int currentPage = 1;
    /**
     * 是否有更多订单数据
     */
    private boolean hasMore = true;
    /**
     * The status filter sent with each request: "no_distribute" for the customer-order tab and
     * "is_distribute" for the platform-order tab, switched in onViewClicked.
     */
    private String status = "no_distribute";
    /**
     * 授权码，即令牌
     */
    private String authToken = SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_order_manager_layout);
        ButterKnife.bind(this);
        title.setText("预定管理");

        // The "login" preference also encodes the role: an empty value means not logged in, "1"
        // means logged in but not a merchant, and any other value shows the list.
        if ("".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) {
            //用户没有登录，跳转到登录界面
            startActivity(new Intent(PreOrderManagerActivity.this, LoginActivity.class));
            finish();
            return;
        }else if ("1".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) {

            ToastUtils.showToastShort(PreOrderManagerActivity.this,"您还不是商家用户，快去申请入驻吧！");
            startActivity(new Intent(PreOrderManagerActivity.this, PlatformEntryActivity.class));
            // finish() removes this screen so Back does not return to it; in both redirect
            // branches the list, adapter and listeners are never set up.
            finish();
        }else {
            /*
              订单列表
             */
            mDataBeanList = new ArrayList<>();
            mOrderListAdapter = new PreOrderListAdapter(PreOrderManagerActivity.this, R.layout.pre_order_list_item, mDataBeanList);
            preOrderListView.setAdapter(mOrderListAdapter);

            /*
              为List view设置Item单击事件监听
             */
            preOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes straight into mDataBeanList, the list backing the
                    // adapter.
                    startActivity(new Intent(PreOrderManagerActivity.this, YorderDetailsActivity.class).putExtra("PreOrderListModel", mDataBeanList.get(i)));
                }
            });

            /*
              为智能刷新小部件预定义刷新事件
             */
            preOrderSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    /*
                      清除数据用于刷新
                     */
                    mDataBeanList.clear();
                    mOrderListAdapter.notifyDataSetChanged();
                    /*
                      标记还有更多数据可以加载
                     */
                    hasMore = true;
                    /*
                      重置当前页码为1
                     */
                    currentPage = 1;
                    getOrderList();
                    // The header is closed after a 1500 ms delay even if the request is still
                    // pending; onAfter in getOrderList also finishes it when the reply arrives.
                    preOrderSmartRefreshLayout.finishRefresh(1500);
                }
            });

                /*
                  为智能刷新小部件预定义加载更多事件
                 */
            preOrderSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    //判断是否还有更多数据可以加载，有则加载，否则不加载。
                    if (hasMore) {
                        // The load-more indicator is closed later by onAfter in getOrderList; the
                        // else branch closes it at once because there is nothing to fetch.
                        getOrderList();
                    } else {
                        preOrderSmartRefreshLayout.finishLoadMore();
                    }
                }
            });

                /*
                  获取订单列表
                 */
            getOrderList();
        }
    }

    /**
     * 获取订单列表
     */
    private void getOrderList() {
        // The server is asked for page currentPage, 15 rows per page, filtered by the current
        // status tab and "no_settle". A reply for a tab or page no longer current is dropped.
        final String requestStatus = status;
        // The two snapshots are compared against the live fields when the reply arrives. Example:
        // if the user switches from "no_distribute" to "is_distribute" while page 2 is loading,
        // status no longer matches and the reply is ignored; a refresh that resets currentPage to
        // 1 during a page 3 request has the same effect.
        final int requestPage = currentPage;
        OkHttpUtils.post(Constants.BASE_URL + "api/business/reserve")
                .params("auth_token", authToken)
                .params("page", String.valueOf(currentPage))
                .params("pageSize", "15")
                .params("status", status)
                .params("settle_status", "no_settle")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Returning here skips only the list update; onAfter still runs, so the
                        // refresh and load-more indicators are closed.
                        if (!requestStatus.equals(status) || requestPage != currentPage) {
                            return;
                        }
                        Log.d("OrderList", "订单列表：" + s);
                        Gson gson = new Gson();
                        // The null check covers Gson returning null, which happens for an empty
                        // body.
                        PreOrderListModel preOrderListModel = gson.fromJson(s, PreOrderListModel.class);
                        if (preOrderListModel != null) {
                            // Any non-zero code leaves the list, currentPage and hasMore
                            // unchanged.
                            if (preOrderListModel.getCode() == 0) {
                                List<PreOrderListModel.DataBeanX.DataBean> dataBeans = preOrderListModel.getData().getData();
                                List<PreOrderListModel.DataBeanX.DataBean> unSettledDataBeans = new ArrayList<>();
                                //筛选已支付但还没结算的订单
                                for (PreOrderListModel.DataBeanX.DataBean dataBean : dataBeans) {
                                    // Example: a row with settle_status "0" and pay_status "1" is
                                    // kept, while a row with pay_status "0" or a settle_status
                                    // other than "0" is dropped.
                                    if (dataBean.getSettle_status().equals("0") && !dataBean.getPay_status().equals("0")) {
                                        unSettledDataBeans.add(dataBean);
                                    }
                                }
                                // currentPage advances whenever the server page held rows, even
                                // if the filter kept none of them; only an empty server page sets
                                // hasMore false. Example: on page 2, if 0 of 15 rows pass, the
                                // next load-more asks for page 3.
                                if (dataBeans.size() > 0) {
                                    hasMore = true;
                                    //添加数据
                                    currentPage = currentPage + 1;
                                    mDataBeanList.addAll(unSettledDataBeans);
                                    mOrderListAdapter.notifyDataSetChanged();
                                } else {
                                    hasMore = false;
                                }
                            }
                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after the reply whether it succeeded or failed, so it
                        // closes whichever indicator started the request. A failed request leaves
                        // the page and the list as they were.
                        preOrderSmartRefreshLayout.finishLoadMore();
                        preOrderSmartRefreshLayout.finishRefresh();
                    }
                });
    }

    @OnClick({R.id.pre_order_platform_order_text_view, R.id.pre_order_customer_order_text_view})
    public void onViewClicked(View view) {
        // Both cases perform the same reset and reload; they differ only in which indicator view
        // is shown and which status is sent.
        switch (view.getId()) {
            //平台订单按钮
            case R.id.pre_order_platform_order_text_view:
                // view1 and view2 act as tab indicators: view2 is visible for the platform tab and
                // view1 for the customer tab.
                this.view1.setVisibility(View.INVISIBLE);
                this.view2.setVisibility(View.VISIBLE);
                // The reset must come before getOrderList, so the request asks for page 1 of the
                // new status and the stale-reply check drops any reply still pending for the old
                // tab.
                currentPage = 1;
                hasMore = true;
                status = "is_distribute";
                mDataBeanList.clear();
                mOrderListAdapter.notifyDataSetChanged();
                getOrderList();
                break;
            //客户订单按钮
            case R.id.pre_order_customer_order_text_view:
                this.view1.setVisibility(View.VISIBLE);
                this.view2.setVisibility(View.INVISIBLE);
                currentPage = 1;
                hasMore = true;
                status = "no_distribute";
                mDataBeanList.clear();
                mOrderListAdapter.notifyDataSetChanged();
                getOrderList();
                break;
        }
    }

    /**
     * Each row shows one order from mDataBeanList: image, order code, contact, money and linkman,
     * plus a settle control that depends on pay status.
     */
    private class PreOrderListAdapter extends ArrayAdapter<PreOrderListModel.DataBeanX.DataBean> {

        /**
         * Kept here because getView inflates the row layout itself instead of relying on the
         * superclass.
         */
        private int resourceId;

        PreOrderListAdapter(@NonNull Context context, int resource, @NonNull List<PreOrderListModel.DataBeanX.DataBean> objects) {
            super(context, resource, objects);
            resourceId = resource;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            //获取订单列表项对象。
            final PreOrderListModel.DataBeanX.DataBean dataBean = getItem(position);
            // A new row is inflated on every call and convertView is not used, so no text, image
            // or listener from an earlier item carries over.
            View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            if (dataBean != null) {
                // The image is loaded only when main_image is non-empty; otherwise the ImageView
                // keeps whatever the layout gives it.
                if (!dataBean.getMain_image().isEmpty()) {
                    Glide.with(getContext()).load(dataBean.getMain_image()).into(viewHolder.imageView);
                }
                String orderCodeText = "订单号：" + dataBean.getOrder_code();
                viewHolder.orderCodeTextView.setText(orderCodeText);
                String contactText = "联系方式：" + dataBean.getContact();
                viewHolder.contactTextView.setText(contactText);
                String depositText = "金额：" + dataBean.getMoney();
                viewHolder.depositTextView.setText(depositText);

                // Paid orders get a listener that opens SettleAccountsActivity with the order id
                // under "orderId". Unpaid orders instead show "未支付" and have no listener.
                if (!dataBean.getPay_status().equals("0")) {
                    viewHolder.settleTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(PreOrderManagerActivity.this, SettleAccountsActivity.class);
                            intent.putExtra("orderId", dataBean.getOrderid());
                            startActivity(intent);
                        }
                    });
                }else {
                    viewHolder.settleTextView.setText("未支付");
                }
                //联系人姓名
                viewHolder.linkmanTextView.setText("联系人："+dataBean.getLinkman());
            }
            return view;
        }

        /**
         * Caches the six row views looked up by id in the item layout; one holder is built for
         * each inflated row.
         */
        private class ViewHolder {
            ImageView imageView;
            TextView orderCodeTextView;
            TextView contactTextView;
            TextView depositTextView;
            TextView settleTextView;
            TextView linkmanTextView;

            ViewHolder(View itemView) {
                imageView = (ImageView) itemView.findViewById(R.id.pre_order_list_item_image);
                orderCodeTextView = (TextView) itemView.findViewById(R.id.pre_order_list_item_order_code);
                contactTextView = (TextView) itemView.findViewById(R.id.pre_order_list_item_contact);
                depositTextView = (TextView) itemView.findViewById(R.id.pre_order_list_item_deposit);
                settleTextView = (TextView) itemView.findViewById(R.id.pre_order_list_item_settle);
                linkmanTextView = (TextView) itemView.findViewById(R.id.linkman);
            }
        }
    }
}
